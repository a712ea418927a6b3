/*
 * Holds two text helpers: a single-character search whose optional arguments are switched by a bit
 * mask, and a trim that strips whitespace or Unicode space characters from both ends.
 */
package app.text;

public class StringsKt extends StringsBase {
    // Bit 2 of the mask resets the start index to 0, bit 4 turns case-insensitive matching off.
    public static int indexOfChar(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }

        if ((mask & 4) != 0) {
            ignoreCase = false;
        }

        int index = -1;
        if (!ignoreCase) {
            // The case-sensitive path casts text to String, so callers must pass a String in this
            // case.
            index = ((String) text).indexOf(c, startIndex);
        } else {
            char[] chars = {c};
            if (!ignoreCase) {
                index = ((String) text).indexOf(chars[0], startIndex);
            } else {
                // A negative start is clamped to 0; a start past the last index skips the scan and
                // returns -1.
                if (startIndex < 0) {
                    startIndex = 0;
                }
                int lastIndex = text.length() - 1;
                if (startIndex <= lastIndex) {
                    while (true) {
                        char current = text.charAt(startIndex);
                        boolean matched = false;
                        for (char candidate : chars) {
                            // A match on either the upper- or lower-case form counts, so
                            // indexOfChar("Hello", 'L', 0, true, 0) checks H and e, then matches
                            // at index 2.
                            if (candidate == current || ignoreCase && (Character.toUpperCase(candidate) == Character.toUpperCase(current)
                                    || Character.toLowerCase(candidate) == Character.toLowerCase(current))) {
                                matched = true;
                                break;
                            }
                        }
                        if (matched) {
                            return startIndex;
                        }
                        // Reaching the last character with no match returns index, which is still
                        // -1.
                        if (startIndex == lastIndex) {
                            return index;
                        }
                        startIndex++;
                    }
                }
            }
        }

        return index;
    }

    public static final CharSequence trimSpaces(CharSequence text) {
        int startIndex = 0;
        int endIndex = text.length() - 1;
        // Once a non-space is found at the front, the loop stops advancing startIndex and moves
        // endIndex back instead.
        boolean startFound = false;

        while (startIndex <= endIndex) {
            int index = !startFound ? startIndex : endIndex;
            char plainChar = text.charAt(index);
            boolean isSpace;
            if (!Character.isWhitespace(plainChar) && !Character.isSpaceChar(plainChar)) {
                isSpace = false;
            } else {
                isSpace = true;
            }

            if (!startFound) {
                if (isSpace) {
                    ++startIndex;
                } else {
                    startFound = true;
                }
            } else {
                if (!isSpace) {
                    break;
                }

                --endIndex;
            }
        }

        // For "  ab " the start stops at 2 and the end at 3, giving "ab"; for all-space or empty
        // text startIndex passes endIndex, so the result is empty.
        return text.subSequence(startIndex, endIndex + 1);
    }
}

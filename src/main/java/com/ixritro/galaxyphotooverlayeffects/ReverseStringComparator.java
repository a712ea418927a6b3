/*
 * A raw Comparator that reverses the natural order of Strings; AlbumActivity sorts photo paths
 * with the shared REVERSE_ORDER instance.
 */
package com.ixritro.galaxyphotooverlayeffects;

import app.util.Checks;

import java.util.Comparator;

// Orders path strings in descending order.
public final class ReverseStringComparator implements Comparator {
	public static final ReverseStringComparator REVERSE_ORDER = new ReverseStringComparator();

	@Override
	public int compare(Object first, Object second) {
		String s = (String)first;
		String s1 = (String)second;
		Checks.checkNotNull(s, "s");
		// The operands are swapped, so compare("a", "b") is positive.
		return s1.compareTo(s);
	}
}

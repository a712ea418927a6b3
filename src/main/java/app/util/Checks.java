/*
 * Throws standard null and initialization errors, first trimming each exception's stack trace so
 * it begins past this class's own frames. sanitizeStackTrace does the trimming, and every throwing
 * helper passes its exception through it.
 */
package app.util;

import kotlin.KotlinNullPointerException;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public class Checks {
    // Drops every frame up to and including the last one that belongs to this class.
    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        String className = Checks.class.getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;
        int lastOwnFrame = -1;

        for (int i = 0; i < size; ++i) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastOwnFrame = i;
            }
        }

        // With no frame from this class, lastOwnFrame stays -1, so the copy starts at 0 and keeps
        // the whole trace.
        int startIndex = lastOwnFrame + 1;
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, startIndex, size));
        return throwable;
    }

    public static void throwUninitializedProperty(String propertyName) {
        throw sanitizeStackTrace(new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized"));
    }

    /**
     * Joins lazyMessage with " must not be null", so checkNotNull(null, "x") throws
     * IllegalStateException "x must not be null".
     */
    public static void checkNotNull(Object value, String lazyMessage) {
        if (value == null) {
            throw sanitizeStackTrace(new IllegalStateException(Intrinsics.stringPlus(lazyMessage, " must not be null")));
        }
    }

    public static void throwNullPointer() {
        throw sanitizeStackTrace(new KotlinNullPointerException());
    }

    /**
     * Always throws; it does not test a value.
     */
    public static void checkParameterNotNull(String name) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The class and method named in the message come from the frame at index 3 of the current
        // thread's trace.
        StackTraceElement caller = stackTrace[3];
        String parameter = caller.getClassName();
        String method = caller.getMethodName();
        throw sanitizeStackTrace(new IllegalArgumentException("Parameter specified as non-null is null: method " + parameter + '.' + method + ", parameter " + name));
    }
}

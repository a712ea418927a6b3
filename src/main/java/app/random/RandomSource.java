/*
 * Base for boolean random sources. INSTANCE holds one DefaultRandom built when the class loads,
 * and Fallback forwards each call to it. DEFAULT is built before INSTANCE, but Fallback reads
 * INSTANCE only when called, so that order causes no null.
 */
package app.random;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RandomSource {
    public static final RandomSource.Fallback DEFAULT = new RandomSource.Fallback(null);
    public static final RandomSource INSTANCE;

    static {
        // the platform support has to be available before the default source is created
        if (PlatformImplementationsKt.IMPLEMENTATIONS == null) {
            throw null;
        }
        INSTANCE = new DefaultRandom();
    }

    public abstract boolean nextBoolean();

    public static final class Fallback extends RandomSource {
        public Fallback(DefaultConstructorMarker marker) {
        }

        @Override
        public boolean nextBoolean() {
            return RandomSource.INSTANCE.nextBoolean();
        }
    }
}

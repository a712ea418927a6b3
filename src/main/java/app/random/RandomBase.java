/*
 * Answers nextBoolean from the calling thread's own Random; the cast means the instance must be a
 * DefaultRandom.
 */
package app.random;

import app.util.Checks;

import java.util.Random;

public abstract class RandomBase extends RandomSource {

    @Override
    public boolean nextBoolean() {
        Object random = ((DefaultRandom) this).randoms.get();
        Checks.checkNotNull(random, "implStorage.get()");
        return ((Random) random).nextBoolean();
    }
}

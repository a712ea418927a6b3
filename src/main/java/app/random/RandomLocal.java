/*
 * Thread-local that lazily gives each thread its own new Random.
 */
package app.random;

import java.util.Random;

public final class RandomLocal extends ThreadLocal {
    @Override
    public Object initialValue() {
        return new Random();
    }

    public RandomLocal() {
    }
}

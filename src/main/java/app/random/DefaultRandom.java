/*
 * Default boolean source that keeps a separate Random for each thread.
 */
package app.random;

public final class DefaultRandom extends RandomBase {
    public final RandomLocal randoms = new RandomLocal();
}

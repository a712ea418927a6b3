/*
 * Single-method function type that maps a value of T to a U.
 */
package app.transform;

public interface Transformer<T, U> {
    U apply(T value);
}

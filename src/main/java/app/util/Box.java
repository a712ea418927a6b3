/*
 * Mutable, serializable holder for one value; toString gives "null" when empty.
 */
package app.util;

import java.io.Serializable;

public final class Box<T> implements Serializable {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}

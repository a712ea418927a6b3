package base.collections;

import java.util.Iterator;

/**
 * Base of the read-only iterators; remove() keeps Iterator's default, which throws.
 */
public abstract class BaseIterator implements Iterator {
}

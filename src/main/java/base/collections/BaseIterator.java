package base.collections;

import java.util.Iterator;

// SKELETON: to be completed (issue 7)
public abstract class BaseIterator implements Iterator {
}

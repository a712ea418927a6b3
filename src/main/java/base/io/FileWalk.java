package base.io;

import base.collections.BaseIterator;

import java.io.File;

// SKELETON: to be completed (issue 7)
public final class FileWalk {
    public FileWalk(File start, WalkDirection direction) {
    }

    public final class WalkIterator extends BaseIterator {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            return null;
        }
    }
}

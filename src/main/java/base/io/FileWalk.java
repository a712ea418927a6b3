package base.io;

import base.collections.BaseIterator;

import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;

import java.io.File;
import java.util.Iterator;

/**
 * Walks a file, or a directory and everything under it, in the given direction.
 */
public final class FileWalk {
    public final Iterator<File> files;

    public FileWalk(File start, WalkDirection direction) {
        this.files = FilesKt.walk(start, FileWalkDirection.valueOf(direction.name())).iterator();
    }

    public final class WalkIterator extends BaseIterator {
        @Override
        public boolean hasNext() {
            return FileWalk.this.files.hasNext();
        }

        @Override
        public Object next() {
            return FileWalk.this.files.next();
        }
    }
}

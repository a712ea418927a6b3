package base.io;

/**
 * Order of a FileWalk: BOTTOM_UP gives each directory's contents before the directory itself.
 */
public enum WalkDirection {
    BOTTOM_UP
}

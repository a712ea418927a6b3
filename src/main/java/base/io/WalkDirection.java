package base.io;

// SKELETON: to be completed (issue 7)
public enum WalkDirection {
    BOTTOM_UP
}

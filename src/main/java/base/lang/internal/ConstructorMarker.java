package base.lang.internal;

public final class ConstructorMarker {
}

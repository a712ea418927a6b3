package base.internal;

public class PlatformSupport {
    public static final PlatformSupport instance = new PlatformSupport();
}

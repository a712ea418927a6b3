package android.app.wallpaper;

// Stand-in for an SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names; SDK 35 lacks it.
public final class WallpaperDescription {
}

// Stand-in for an SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names; SDK 35 lacks it.
package android.app.wallpaper;

/**
 * Must keep this package and name so the shadow's reference resolves.
 */
public final class WallpaperDescription {
}

package android.app.wallpaper;

/**
 * Stand-in, on the test class path only: Robolectric 4.18.1's wallpaper shadow names this class,
 * which Android SDK 35 lacks, and WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}

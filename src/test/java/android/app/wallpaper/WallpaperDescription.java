package android.app.wallpaper;

/** Test-only: Robolectric 4.18.1's WallpaperManager shadow on android-all 15 needs this class to load. */
public class WallpaperDescription {
}

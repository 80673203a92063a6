/*
 * The value is sent as a Serializable extra; ViewClickListener case 1 sends FROM_SPLASH.
 */
package app.services;

/**
 * Where the background chooser was opened from (extra APP_WALLPAPER_FROM_TYPE): the first-run flow
 * (after the permission screen) or the main screen's background row.
 */
public enum WallpaperSource {
    FROM_SPLASH,
    FROM_SETTINGS
}

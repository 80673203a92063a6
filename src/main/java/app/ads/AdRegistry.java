/*
 * Lazily creates and returns the single shared AdManager. Calls are synchronized on the class, so
 * two calls here cannot both create one. A null activity only reads the current instance.
 */
package app.ads;

import android.app.Activity;

import app.ads.AdManager;

/**
 * Hands out the app's one AdManager (AdManager.instance), made with the activity of the first
 * request that has one; null until then.
 */
public final class AdRegistry {

    private AdRegistry() {
    }

    public static synchronized AdManager getAdManager(Activity activity) {
        if (AdManager.instance == null && activity != null) {
            AdManager.instance = new AdManager(activity);
        }
        return AdManager.instance;
    }
}

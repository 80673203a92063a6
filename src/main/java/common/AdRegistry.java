package common;

import android.app.Activity;

import app.ads.AdManager;

/**
 * The holder behind ConsentManager.defaultFactory, made as AdRegistry(23, 0): it hands out the
 * app's one ConsentManager (getConsentManager, getInstance). forActivity hands out the app's one
 * AdManager.
 */
public final class AdRegistry extends util.AdRegistry {
    public final int kind;
    public final int flags;

    public AdRegistry(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    public static AdManager forActivity(Activity activity) {
        return app.ads.AdRegistry.getAdManager(activity);
    }
}

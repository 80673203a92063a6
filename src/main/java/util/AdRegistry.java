package util;

import android.content.Context;

import app.ads.ConsentManager;

/** Hands out the app's one ConsentManager. */
public class AdRegistry extends app.registry.AdRegistry {

    /** The app's one ConsentManager (see getConsentManager). */
    public ConsentManager getInstance(Context context) {
        return getConsentManager(context);
    }
}

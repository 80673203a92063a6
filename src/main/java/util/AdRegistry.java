package util;

import android.content.Context;

import app.ads.ConsentManager;

/** The ConsentManager holder under the name the intro and the main-screen menu read it by. */
public class AdRegistry extends app.registry.AdRegistry {

    /** The app's one ConsentManager (see getConsentManager). */
    public ConsentManager getInstance(Context context) {
        return getConsentManager(context);
    }
}

/*
 * Lazily creates the shared ConsentManager with double-checked locking on AdRegistry.class, so two
 * first calls racing here build only one.
 */
package app.registry;

import android.content.Context;

import app.ads.ConsentManager;

/** Hands out the app's consent manager. */
public class AdRegistry {

    /**
     * The app's one ConsentManager (ConsentManager.instance), made from the application context by
     * the first call and returned by every later one.
     */
    public ConsentManager getConsentManager(Context context) {
        ConsentManager manager = ConsentManager.instance;
        if (manager == null) {
            synchronized (AdRegistry.class) {
                manager = ConsentManager.instance;
                if (manager == null) {
                    // The application context is passed instead of the caller's, so the long-lived
                    // manager is given no activity. The context argument only matters on the first
                    // call.
                    manager = new ConsentManager(context.getApplicationContext());
                    ConsentManager.instance = manager;
                }
            }
        }
        return manager;
    }
}

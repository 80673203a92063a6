/*
 * Static access point for one shared event bus and, through app.ads.AdRegistry, the activity's ad
 * manager.
 */
package registry;

import android.app.Activity;

import app.ads.AdManager;
import app.events.EventBus;

/** The app's locator: its event bus and its ad manager. */
public final class AdRegistry {
    private AdRegistry() {
    }

    /** The app's one event bus. */
    private static final EventBus BUS = new EventBus();

    public static EventBus getEventBus() {
        return BUS;
    }

    /** The app's one AdManager (see app.ads.AdRegistry). */
    public static AdManager getAdManager(Activity activity) {
        // Delegates to the other registry; this class keeps no ad state of its own.
        return app.ads.AdRegistry.getAdManager(activity);
    }
}

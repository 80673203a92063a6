package registry;

import android.app.Activity;

import app.ads.AdManager;
import app.events.EventBus;
import events.EventDispatcher;

/** The app's locator: its event bus and its ad manager. */
public final class AdRegistry {
    private AdRegistry() {
    }

    /** The app's one event bus; every getter below returns it. */
    private static final EventDispatcher BUS = new EventDispatcher();

    public static EventBus getBus() {
        return BUS;
    }

    public static EventBus getEventBus() {
        return BUS;
    }

    public static EventDispatcher getEventDispatcher() {
        return BUS;
    }

    /** The app's one AdManager (see app.ads.AdRegistry). */
    public static AdManager getAdManager(Activity activity) {
        return app.ads.AdRegistry.getAdManager(activity);
    }
}

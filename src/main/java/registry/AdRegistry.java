package registry;

/** The app's locator: its event bus and the ad manager of an activity. */
public final class AdRegistry {
    private AdRegistry() {
    }

    // --- event bus ---
    /** The app's one event bus; every getter below returns it. */
    private static final events.EventDispatcher BUS = new events.EventDispatcher();

    public static app.events.EventBus getBus() {
        return BUS;
    }

    public static app.events.EventBus getEventBus() {
        return BUS;
    }

    public static events.EventDispatcher getEventDispatcher() {
        return BUS;
    }

    // --- ad manager ---
    /** The app's one AdManager (see w2.AdRegistry). */
    public static app.ads.AdManager getAdManager(android.app.Activity activity) {
        return w2.AdRegistry.getAdManager(activity);
    }
}

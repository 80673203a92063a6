package app.registry;

/** The app's registry under the name the settings and consent code import it from. */
public class AdRegistry {

    // --- consent manager holder ---
    /**
     * The app's one ConsentManager (ConsentManager.instance), made from the application context by
     * the first call and returned by every later one.
     */
    public app.ads.ConsentManager getConsentManager(android.content.Context context) {
        app.ads.ConsentManager manager = app.ads.ConsentManager.instance;
        if (manager == null) {
            synchronized (AdRegistry.class) {
                manager = app.ads.ConsentManager.instance;
                if (manager == null) {
                    manager = new app.ads.ConsentManager(context.getApplicationContext());
                    app.ads.ConsentManager.instance = manager;
                }
            }
        }
        return manager;
    }

    // --- event bus ---
    /** The app's one event bus (registry.AdRegistry holds it). */
    public static app.events.EventBus bus() {
        return registry.AdRegistry.getBus();
    }
}

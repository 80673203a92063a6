/*
 * A singleton with a private constructor. getHooks returns DefaultInstance.INSTANCE on every call,
 * so the hooks never change while the app runs.
 */
package app.defaults;

/**
 * Where the rx code gets its hooks: the default ones.
 */
public final class RxPlugins {

    public static final RxPlugins INSTANCE = new RxPlugins();

    private RxPlugins() {
    }

    public BaseHolder getHooks() {
        return DefaultInstance.INSTANCE;
    }

    /** Handles a subscribe error that came after the subscriber had unsubscribed: it is dropped. */
    public static void onErrorAfterUnsubscribe() {
    }
}

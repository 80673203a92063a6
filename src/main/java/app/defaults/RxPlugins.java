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
}

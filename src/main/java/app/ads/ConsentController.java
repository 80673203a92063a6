package app.ads;

import common.AdRegistry;

/** Holds ConsentManager's defaultFactory. */
public final class ConsentController {
    public static final AdRegistry defaultFactory = ConsentManager.defaultFactory;

    private ConsentController() {
    }
}

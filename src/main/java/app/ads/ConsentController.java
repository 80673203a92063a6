package app.ads;

import common.AdRegistry;

/** ConsentManager under the name AdManager2 reads its holder from: the same defaultFactory. */
public final class ConsentController {
    public static final AdRegistry defaultFactory = ConsentManager.defaultFactory;

    private ConsentController() {
    }
}

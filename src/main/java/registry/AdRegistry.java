package registry;

/** The app's locator: its event bus and the ad manager of an activity. */
public final class AdRegistry {
    private AdRegistry() {
    }

    // --- event bus ---

    // --- ad manager ---
}

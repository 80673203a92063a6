package app.registry;

/** The app's registry under the name the settings and consent code import it from. */
public class AdRegistry {

    // --- consent manager holder ---

    // --- event bus ---
}

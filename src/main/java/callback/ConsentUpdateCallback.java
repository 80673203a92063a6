package callback;

/**
 * Run once the consent information has been updated, before a consent form is loaded (Kotlin's
 * Function0 under the name ConsentManager takes it by; its result is ignored).
 */
public interface ConsentUpdateCallback {
    Object invoke();
}

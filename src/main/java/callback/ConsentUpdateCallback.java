/*
 * A single-method interface; LaunchStepCallback implements it alongside Kotlin's Function0.
 */
package callback;

/**
 * Run once the consent information has been updated, before a consent form is loaded; its result
 * is ignored.
 */
public interface ConsentUpdateCallback {
    Object invoke();
}

/*
 * This has a single method, so Java and Kotlin callers can supply it as a lambda.
 */
package app.ads;

import com.google.android.ump.FormError;

/**
 * Hears how a consent request ended: a null error when the consent information was updated (and a
 * form shown where one was required), the form or update error otherwise.
 */
public interface ConsentResultListener {
    void handleConsentResult(FormError formError);
}

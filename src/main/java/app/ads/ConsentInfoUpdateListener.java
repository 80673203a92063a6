/*
 * Runs once the consent information has been refreshed. The optional update callback goes first,
 * then the platform loads the form, shows it if one is needed, and reports the result to a
 * ConsentFormListener built around consentCallback. kind and the callbacks are fixed at
 * construction.
 */
package app.ads;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import callback.ConsentUpdateCallback;
import consent.ConsentCallback;

/**
 * The success listener of ConsentManager.requestConsentInfo (kind 6, the only one the app makes):
 * once the consent information is updated it runs the update callback, then loads and shows the
 * consent form where one is required; the form's dismissal (or at once, where none is required)
 * reaches the consent callback through ConsentFormListener.
 */
public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentUpdateCallback updateCallback;
    public final int kind;
    public final Activity activity;
    public final ConsentCallback consentCallback;

    public ConsentInfoUpdateListener(ConsentUpdateCallback updateCallback, int kind, Activity activity, ConsentCallback consentCallback) {
        this.updateCallback = updateCallback;
        this.kind = kind;
        this.activity = activity;
        this.consentCallback = consentCallback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // A null update callback is skipped, and the form step runs either way.
        if (updateCallback != null) {
            updateCallback.invoke();
        }
        // The form is shown on the stored activity, so that activity is the one the form appears
        // over when the update succeeds.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(consentCallback));
    }
}

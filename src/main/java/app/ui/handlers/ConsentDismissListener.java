/*
 * Handles the dismissal of a consent form: any form error is logged under the activity's logTag
 * with its code and message, and ads are preloaded for the activity whenever the consent manager
 * says they may be requested.
 */
package app.ui.handlers;

import android.util.Log;

import app.ads.AdHelper;
import app.ads.ConsentManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final MainActivity activity;
    public final ConsentManager consentInfo;

    public ConsentDismissListener(MainActivity activity, ConsentManager consentInfo) {
        this.activity = activity;
        this.consentInfo = consentInfo;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        MainActivity activityRef = this.activity;
        if (formError != null) {
            Log.e(activityRef.logTag, formError.getErrorCode() + ": " + formError.getMessage());
        } else {
        }
        // This runs whether or not the form reported an error, so a failed form still preloads ads
        // when consent already allows it.
        if (consentInfo.canRequestAds()) {
            AdHelper.preloadAds(activityRef);
        }
    }
}

/*
 * Passes the FormError from a dismissed consent form on to the wrapped callback's
 * handleConsentResult.
 */
package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import consent.ConsentCallback;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentResultListener callback;

    /**
     * listener must actually be a ConsentCallback; any other ConsentResultListener makes the
     * dismissal cast throw ClassCastException.
     */
    public ConsentFormListener(ConsentResultListener listener) {
        this.callback = listener;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ((ConsentCallback) this.callback).handleConsentResult(formError);
    }
}

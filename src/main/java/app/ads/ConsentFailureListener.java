/*
 * Forwards a failed consent-info update, with its FormError, to a ConsentCallback's
 * handleConsentResult. Both switch branches do the same thing; Adloader only records which request
 * built the listener, since ConsentManager passes either 0 or 1.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import consent.ConsentCallback;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentResultListener callback;

    public final int Adloader;

    /**
     * The constructor takes a ConsentCallback, so the later casts back to ConsentCallback always
     * succeed.
     */
    public ConsentFailureListener(ConsentCallback consentCallback, int i) {
        this.Adloader = i;
        this.callback = consentCallback;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        int i = this.Adloader;
        ConsentResultListener listener = this.callback;
        switch (i) {
            case 0:
                ((ConsentCallback) listener).handleConsentResult(formError);
                return;
            default:
                ((ConsentCallback) listener).handleConsentResult(formError);
                return;
        }
    }
}

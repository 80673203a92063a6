package com.google.android.ump;

/** Stand-in for the User Messaging Platform's ConsentForm and its dismissal listener. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}

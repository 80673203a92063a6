package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdRequest, built with its Builder. */
public class AdRequest {
    /** The SDK's code for a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's LoadAdError: the error every load of the stand-in ends
 * with, since it has no ad to serve.
 */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** The "no fill" error: the request was fine, but there was no ad to return. */
    public static LoadAdError noFill() {
        // The SDK's LoadAdError has no such factory.
        return new LoadAdError("No fill.");
    }
}

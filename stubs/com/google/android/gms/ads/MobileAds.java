package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the Google Mobile Ads SDK's MobileAds: initialisation completes on the main looper. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(status);
            }
        });
    }

    /**
     * The configuration is dropped here; the SDK applies it to later ad requests.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}

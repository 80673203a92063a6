package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK's InitializationStatus: initialisation is complete. */
public class InitializationStatus {
}

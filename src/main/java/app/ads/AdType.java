/*
 * Selects which AdConfig list shouldShowAd reads for a show decision.
 */
package app.ads;

/**
 * The three kinds of ad whose per-screen settings AdConfig holds (interstitialAdsInfo,
 * bannerAdsInfo, nativeAdsInfo).
 */
public enum AdType {
    INTERSTITIAL_ADS,
    BANNER_ADS,
    NATIVE_ADS
}

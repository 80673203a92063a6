/*
 * Records the outcome of an interstitial load on its AdManager. Success stores the ad, marks it
 * loaded and resets retryCount. Failure clears the loading and loaded flags and, if isEnabled was
 * set at construction, retries through AdManager.loadInterstitialAd.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager adContainer;
    public final boolean isEnabled;

    public InterstitialLoadCallback(AdManager adManager, boolean isEnabled) {
        this.adContainer = adManager;
        this.isEnabled = isEnabled;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        AdManager adManager = this.adContainer;
        adManager.rewardedLoading = false;
        adManager.interstitialLoading = false;
        adManager.loaded = false;
        // Retry while enabled, at most three more times
        if (this.isEnabled) {
            int i = adManager.retryCount + 1;
            adManager.retryCount = i;
            // retryCount goes 1, 2, 3 on successive failures, each of which reloads; the fourth
            // failure makes it 4 and stops. It is reset only on success and left untouched when
            // isEnabled is false.
            if (i < 4) {
                AdManager.loadInterstitialAd(adManager);
            }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAds) {
        Intrinsics.checkNotNullParameter(interstitialAds, "interstitialAds");
        AdManager adManager = this.adContainer;
        adManager.rewardedLoading = false;
        adManager.interstitialLoading = false;
        adManager.loaded = true;
        adManager.interstitialAd = interstitialAds;
        adManager.retryCount = 0;
    }
}

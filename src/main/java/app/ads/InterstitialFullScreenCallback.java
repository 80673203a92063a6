/*
 * Reacts to full-screen events of an interstitial for one AdManager and an optional
 * ResultCallback. Showing sets the shared AppOpenManager.isShowingAd flag. Dismissal reports true
 * and failure to show reports false; both clear that flag, reset the manager's loading and loaded
 * flags and drop its interstitialAd. Only dismissal then calls AdManager.loadInterstitialAd.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.garlazo.iphone.controlcenter.alarm.adsextentions.AppOpenManager;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final ResultCallback loadComplete;
    public final AdManager rewardedLoading;

    public InterstitialFullScreenCallback(ResultCallback resultCallback, AdManager adManager) {
        this.loadComplete = resultCallback;
        this.rewardedLoading = adManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        ResultCallback resultCallback = this.loadComplete;
        // A null callback is allowed; the manager is reset either way.
        if (resultCallback != null) {
            // onResult runs before the manager is reset, so code inside it still sees the
            // manager's previous interstitialAd and flags.
            resultCallback.onResult(true);
        }
        AppOpenManager.isShowingAd = false;
        AdManager adManager = this.rewardedLoading;
        adManager.rewardedLoading = false;
        adManager.loaded = false;
        adManager.interstitialLoading = false;
        adManager.interstitialAd = null;
        // Preload the next interstitial
        AdManager.loadInterstitialAd(adManager);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        super.onAdFailedToShowFullScreenContent(adError);
        ResultCallback resultCallback = this.loadComplete;
        if (resultCallback != null) {
            resultCallback.onResult(false);
        }
        AppOpenManager.isShowingAd = false;
        AdManager adManager = this.rewardedLoading;
        // There is no reload on this path, so after a failed show the manager holds no ad until
        // other code loads one.
        adManager.interstitialAd = null;
        adManager.loaded = false;
        adManager.interstitialLoading = false;
        adManager.rewardedLoading = false;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AppOpenManager.isShowingAd = true;
    }
}

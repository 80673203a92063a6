/*
 * Reacts to full-screen events of an app-open ad for one AppOpenManager, keeping the shared static
 * isShowingAd flag in step: showing sets it, while dismissal clears it, drops the used ad and
 * calls fetchAd for the next one.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.garlazo.iphone.controlcenter.alarm.adsextentions.AppOpenManager;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager adContainer;

    public AppOpenFullScreenCallback(AppOpenManager appOpenManager) {
        this.adContainer = appOpenManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenManager appOpenManager = this.adContainer;
        // Cleared before fetchAd so the manager no longer holds the ad that was just shown.
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}

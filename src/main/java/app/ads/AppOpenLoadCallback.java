/*
 * Hands a freshly loaded app-open ad to its AppOpenManager by storing it in appOpenAd; a failed
 * load only calls the base method, so whatever ad the manager held stays in place.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.garlazo.iphone.controlcenter.alarm.adsextentions.AppOpenManager;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager adContainer;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.adContainer = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenAd appOpenAd2 = appOpenAd;
        super.onAdLoaded(appOpenAd2);
        this.adContainer.appOpenAd = appOpenAd2;
    }
}

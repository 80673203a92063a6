/*
 * Stores each loaded native ad in a static AdManager slot, and a newer load replaces the older ad
 * there. A slot other than 0 or 1 stores nothing but is still drawn when a holder exists. A
 * preload passes no holder, so its ad is only cached. emptyView is handed over as the shimmer and
 * isAppInstall as the big-layout flag.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The native-ad loaded listener of AdManager.loadNativeAd: keeps the ad in the cached slot of its
 * position (0 or 1) and, when a holder came with the request, fills the holder's views with it.
 */
public final class CachedNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final int slot;
    public final NativeAdHolder holder;

    public CachedNativeAdListener(int slot, NativeAdHolder holder) {
        this.slot = slot;
        this.holder = holder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (slot == 0) {
            AdManager.nativeAdFirst = nativeAd;
        } else if (slot == 1) {
            AdManager.nativeAdSecond = nativeAd;
        }
        NativeAdHolder holder = this.holder;
        if (holder != null) {
            AdHelper.INSTANCE.populateNativeAdView(holder.activity, nativeAd, holder.adView, holder.layout,
                    holder.emptyView, holder.layoutContainer, holder.isAppInstall);
        }
    }
}

/*
 * Hides or shows the loading shimmer and the ad layout as AdListener events arrive, using static
 * AdManager helpers. Mode 0 works on a NativeAdHolder: closing or failing hides the shimmer, a
 * failure may also hide the holder's layout, and a load changes nothing. Any other mode works on a
 * plain LinearLayout: a load hides the shimmer and shows the layout, a failure hides both, and
 * closing changes nothing.
 */
package app.ads;

import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class ShimmerAdListener extends AdListener {

    // Mode 0 carries a NativeAdHolder in parentvisibility, other modes a LinearLayout
    public final int shimmerContainer;
    public final AdManager adContainer;
    public final ShimmerFrameLayout shimmer_container;

    public final Object parentvisibility;

    /**
     * holder must match the mode: a NativeAdHolder or null for 0, and a LinearLayout otherwise, or
     * the later casts throw ClassCastException.
     */
    public ShimmerAdListener(AdManager adManager, ShimmerFrameLayout shimmerFrameLayout, Object holder, int i) {
        this.shimmerContainer = i;
        this.adContainer = adManager;
        this.shimmer_container = shimmerFrameLayout;
        this.parentvisibility = holder;
    }

    @Override
    public final void onAdClosed() {
        switch (this.shimmerContainer) {
            case 0:
                super.onAdClosed();
                this.adContainer.getClass();
                AdManager.setShimmerVisibility(this.shimmer_container, false);
                return;
            default:
                super.onAdClosed();
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.shimmerContainer) {
            case 0:
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                super.onAdFailedToLoad(loadAdError);
                NativeAdHolder holder = (NativeAdHolder) this.parentvisibility;
                // A null holder skips the layout step, but the shimmer is still hidden below.
                if (holder != null) {
                    loadAdError.getMessage();
                    // The layout is hidden only when AdRegistry returns an AdManager for the
                    // holder's activity; otherwise it is left as it was.
                    if (AdRegistry.getAdManager(holder.activity) != null) {
                        AdManager.setLayoutVisibility(holder.layout, false);
                    }
                }
                this.adContainer.getClass();
                AdManager.setShimmerVisibility(this.shimmer_container, false);
                return;
            default:
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                super.onAdFailedToLoad(loadAdError);
                this.adContainer.getClass();
                AdManager.setShimmerVisibility(this.shimmer_container, false);
                AdManager.setLayoutVisibility((LinearLayout) this.parentvisibility, false);
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.shimmerContainer) {
            case 0:
                super.onAdLoaded();
                return;
            default:
                super.onAdLoaded();
                this.adContainer.getClass();
                AdManager.setShimmerVisibility(this.shimmer_container, false);
                AdManager.setLayoutVisibility((LinearLayout) this.parentvisibility, true);
                return;
        }
    }
}

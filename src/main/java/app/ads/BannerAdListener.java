/*
 * Turns banner ad lifecycle events into calls to AdManager.setBannerVisibility with the three
 * views given at construction. A load passes true; a failed load or a closed ad passes false. Each
 * listener carries the views of its own banner slot and passes them to the static helper on every
 * event.
 */
package app.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
    public final AdManager adContainer;
    public final LinearLayout shimmerLayout;
    public final FrameLayout linearLayout;
    public final TextView progress;

    /**
     * Argument order differs from the field names: linearLayout2 goes to shimmerLayout and
     * frameLayout goes to linearLayout.
     */
    public BannerAdListener(AdManager adManager, LinearLayout linearLayout2, FrameLayout frameLayout, TextView textView) {
        this.adContainer = adManager;
        this.shimmerLayout = linearLayout2;
        this.linearLayout = frameLayout;
        this.progress = textView;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        // getClass() throws NullPointerException if adContainer is null, even though the call that
        // follows is static.
        this.adContainer.getClass();
        AdManager.setBannerVisibility(false, this.shimmerLayout, this.linearLayout, this.progress);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        this.adContainer.getClass();
        AdManager.setBannerVisibility(false, this.shimmerLayout, this.linearLayout, this.progress);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        this.adContainer.getClass();
        AdManager.setBannerVisibility(true, this.shimmerLayout, this.linearLayout, this.progress);
    }
}

/*
 * Keeps the views of one native-ad slot, so the ad that the SDK delivers later is shown in that
 * slot. All fields are set once, at construction. Each delivered ad inflates a fresh view, which
 * AdHelper then fills and places.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.garlazo.iphone.controlcenter.alarm.R;

/**
 * The native-ad loaded listener of AdHelper.requestNativeAd: inflates the big or medium native
 * layout, fills it with the ad and puts it in the frame (AdHelper.populateNativeAdView hides the
 * shimmer and shows the card).
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager adManager;
    public final Activity activity;
    public final LinearLayout layout;
    public final ShimmerFrameLayout shimmer;
    public final FrameLayout adFrame;
    public final boolean isNativeAdBig;

    public NativeAdLoadedListener(AdManager adManager, Activity activity, LinearLayout layout,
            ShimmerFrameLayout shimmer, FrameLayout adFrame, boolean isNativeAdBig) {
        this.adManager = adManager;
        this.activity = activity;
        this.layout = layout;
        this.shimmer = shimmer;
        this.adFrame = adFrame;
        this.isNativeAdBig = isNativeAdBig;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Both layouts must have a NativeAdView as their root, or this cast throws
        // ClassCastException. Inflating with a null parent returns the view unattached, and the
        // next call places it.
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(
                isNativeAdBig ? R.layout.layout_native_big : R.layout.layout_native_medium, null);
        // isNativeAdBig is passed on as well, so the filling step sees the same size that chose
        // the layout.
        AdHelper.INSTANCE.populateNativeAdView(activity, nativeAd, nativeAdView, layout, shimmer, adFrame, isNativeAdBig);
    }
}

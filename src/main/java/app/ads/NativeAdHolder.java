/*
 * Bundles the activity and the views that one native ad slot needs into a single object whose
 * fields are fixed at construction, so they travel together as one argument; ShimmerAdListener in
 * mode 0 reads its activity and layout when a load fails.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdHolder {
    public final Activity activity;
    public final NativeAdView adView;
    public final LinearLayout layout;
    public final ShimmerFrameLayout emptyView;
    public final FrameLayout layoutContainer;
    public final boolean isAppInstall;

    public NativeAdHolder(Activity activity, NativeAdView nativeAdView, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, FrameLayout frameLayout, boolean isAppInstall) {
        this.activity = activity;
        this.adView = nativeAdView;
        this.layout = linearLayout;
        this.emptyView = shimmerFrameLayout;
        this.layoutContainer = frameLayout;
        this.isAppInstall = isAppInstall;
    }
}

/*
 * Holds the background chooser's views as public final fields. The constructor only stores what it
 * is given, so every lookup happens before the call, and a null argument stays null.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of the background chooser (layout activity_choose_wallpaper), built by
 * ChooseBackgroundActivity from the views it looked up. The ad views carry the names their users
 * read: bannerFrame is the view with id adViewContainerBottom, nativeFrame adViewNativeContainer,
 * shimmerFrame shimmerViewAds.
 */
public final class ChooseBackgroundBinding {
    /**
     * The root is a RelativeLayout and, unlike in ActivityMainBinding, a public field with no
     * getRoot.
     */
    public final RelativeLayout rootView;
    public final FrameLayout bannerFrame;
    public final FrameLayout nativeFrame;
    public final AppCompatButton btnGetStarted;
    public final LinearLayout cardAdsLout;
    public final LinearLayout loutBannerAds;
    public final RecyclerView rvWallpaperList;
    public final ShimmerFrameLayout shimmerFrame;
    public final TextView txtReserved;

    /**
     * The two FrameLayouts and the two LinearLayouts sit next to each other, so swapped arguments
     * of the same type compile without complaint; the call must follow this order.
     */
    public ChooseBackgroundBinding(RelativeLayout rootView, FrameLayout adViewContainerBottom,
            FrameLayout adViewNativeContainer, AppCompatButton btnGetStarted, LinearLayout cardAdsLout,
            LinearLayout loutBannerAds, RecyclerView rvWallpaperList, ShimmerFrameLayout shimmerViewAds,
            TextView txtReserved) {
        this.rootView = rootView;
        this.bannerFrame = adViewContainerBottom;
        this.nativeFrame = adViewNativeContainer;
        this.btnGetStarted = btnGetStarted;
        this.cardAdsLout = cardAdsLout;
        this.loutBannerAds = loutBannerAds;
        this.rvWallpaperList = rvWallpaperList;
        this.shimmerFrame = shimmerViewAds;
        this.txtReserved = txtReserved;
    }
}

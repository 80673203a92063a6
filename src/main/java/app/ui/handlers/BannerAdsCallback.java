/*
 * Fills the ad area of one of two screens once an ad-availability result arrives: mode 0 expects
 * AllSettingsActivity, and any other mode ChooseBackgroundActivity. Each branch picks between a
 * banner and a native ad from a config flag. It shows that container and hides the other before
 * the AdHelper call that fills it. Placement 2 is passed for settings and 1 for the chooser.
 * Exceptions from the binding or AdHelper are printed and swallowed.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garlazo.iphone.controlcenter.alarm.ui.AllSettingsActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity;

import app.ads.AdConfig;
import app.ads.AdHelper;
import app.ads.ResultCallback;
import app.services.SettingsPage;
import app.services.WallpaperSource;

public final class BannerAdsCallback implements ResultCallback {
    public final int mode;
    public final AppCompatActivity activity;

    public BannerAdsCallback(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        int mode = this.mode;
        // The activity is cast per branch, outside the try, so a mismatched activity throws
        // ClassCastException rather than being swallowed.
        AppCompatActivity appCompatActivity = this.activity;

        switch (mode) {
            case 0:
                // Skipped only when adsBlocked and result are both true. For example, adsBlocked
                // true with result false still loads, and adsBlocked false always loads.
                if (!AdConfig.adsBlocked || !result) {
                    AllSettingsActivity allSettingsActivity = (AllSettingsActivity) appCompatActivity;
                    allSettingsActivity.getClass();
                    try {
                        // The add-app page of settings gets no ad.
                        if (allSettingsActivity.settingsPage != SettingsPage.SETTINGS_ADD_APP) {
                            // With the banner enabled, binding.g is shown and binding.e hidden,
                            // then loadBannerAd gets g, c and i. Otherwise the visibilities swap
                            // and requestNativeAd gets e, h and d with a final true.
                            if (AdConfig.settingsBannerEnabled) {
                                ((LinearLayout) allSettingsActivity.binding.g).setVisibility(View.VISIBLE);
                                ((LinearLayout) allSettingsActivity.binding.e).setVisibility(View.GONE);
                                LinearLayout loutBannerAds2 = (LinearLayout) allSettingsActivity.binding.g;
                                FrameLayout frameLayout = (FrameLayout) allSettingsActivity.binding.c;
                                TextView txtReserved = (TextView) allSettingsActivity.binding.i;
                                AdHelper.loadBannerAd(allSettingsActivity, 2, loutBannerAds2, frameLayout, txtReserved);

                            } else {
                                ((LinearLayout) allSettingsActivity.binding.g).setVisibility(View.GONE);
                                ((LinearLayout) allSettingsActivity.binding.e).setVisibility(View.VISIBLE);
                                LinearLayout cardAdsLout = (LinearLayout) allSettingsActivity.binding.e;
                                ShimmerFrameLayout shimmerFrame = (ShimmerFrameLayout) allSettingsActivity.binding.h;
                                AdHelper.requestNativeAd(allSettingsActivity, 2,  cardAdsLout, shimmerFrame, (FrameLayout) allSettingsActivity.binding.d, true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                if (!AdConfig.adsBlocked || !result) {
                    ChooseBackgroundActivity chooseBackgroundActivity = (ChooseBackgroundActivity) appCompatActivity;
                    chooseBackgroundActivity.getClass();
                    try {
                        // Same banner-or-native choice for the chooser, using its named binding
                        // views and a final false on the native calls.
                        if (AdConfig.chooseBannerEnabled) {
                            chooseBackgroundActivity.binding.loutBannerAds.setVisibility(View.VISIBLE);
                            chooseBackgroundActivity.binding.cardAdsLout.setVisibility(View.GONE);
                            LinearLayout loutBannerAds = chooseBackgroundActivity.binding.loutBannerAds;
                            FrameLayout frameLayout = chooseBackgroundActivity.binding.bannerFrame;
                            TextView txtReserved = chooseBackgroundActivity.binding.txtReserved;
                            AdHelper.loadBannerAd(chooseBackgroundActivity, 1, loutBannerAds, frameLayout, txtReserved);
                        } else {
                            chooseBackgroundActivity.binding.loutBannerAds.setVisibility(View.GONE);
                            chooseBackgroundActivity.binding.cardAdsLout.setVisibility(View.VISIBLE);
                            // From the splash path showNativeAd is called. Otherwise
                            // requestNativeAd is called, with the same three views.
                            if (chooseBackgroundActivity.wallpaperSource == WallpaperSource.FROM_SPLASH) {
                                LinearLayout cardAdsLout = chooseBackgroundActivity.binding.cardAdsLout;
                                ShimmerFrameLayout shimmerFrame = chooseBackgroundActivity.binding.shimmerFrame;
                                FrameLayout nativeFrame = chooseBackgroundActivity.binding.nativeFrame;

                                    AdHelper.showNativeAd(chooseBackgroundActivity, 1,  cardAdsLout, shimmerFrame, nativeFrame, false);

                            } else {
                                LinearLayout cardAdsLout2 = chooseBackgroundActivity.binding.cardAdsLout;
                                ShimmerFrameLayout shimmerFrame2 = chooseBackgroundActivity.binding.shimmerFrame;
                                FrameLayout nativeFrame2 = chooseBackgroundActivity.binding.nativeFrame;
                                AdHelper.requestNativeAd(chooseBackgroundActivity, 1,  cardAdsLout2, shimmerFrame2, nativeFrame2, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}

/*
 * Reacts to the outcome of a consent form for one of three screens, chosen by kind, with the
 * screen activity as target and its ConsentManager as argument. Every branch logs a form error if
 * there is one and then carries on. Kind 6 clears the intro screen's loading state, warms up ads
 * when allowed and turns the pager one page forward. Kind 7 warms up ads, refreshes the privacy
 * options and fills exactly one ad slot on the main screen, but only when ads may be requested.
 * Any other kind starts the ad SDK when allowed and schedules the splash launcher.
 */
package consent;

import android.view.View;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdConfig;
import app.ads.AdHelper;
import app.ads.ConsentListener;
import app.ads.ConsentManager;
import app.ui.handlers.SplashLauncher;


import com.google.android.ump.FormError;
import com.garlazo.iphone.controlcenter.alarm.ui.IntroActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;

import databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;
import databinding.LayoutBinding;


// Shared callback whose behaviour is chosen by kind.
public final class ConsentCallback implements ConsentListener {
    /**
     * Selects the branch: 6 for the intro screen, 7 for the main screen, any other value for the
     * splash screen; target and argument must have the matching types or the casts throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * In every branch this is cast to ConsentManager and asked whether ads can be requested.
     */
    public final Object argument;

    public ConsentCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs once the consent flow reports back; formError is null when the form finished without an
     * error.
     */
    public final void handleConsentResult(FormError formError) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 6: {
                IntroActivity activity = (IntroActivity) target;
                ConsentManager consentManager = (ConsentManager) argument;
                // A form error is only logged; the rest of the branch still runs as if consent had
                // come back.
                if (formError != null) {
                    Log.e(activity.logTag, formError.getErrorCode() + ": " + formError.getMessage());
                } else {
                }
                // Loading is cleared whatever the consent answer, so the intro screen never stays
                // stuck on its loading state.
                activity.setLoading(false);
                if (consentManager.canRequestAds()) {
                    AdHelper.warmUpAds(activity);
                }
                // An unset binding throws an uninitialized-property exception instead of skipping
                // the page change.
                LayoutBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The target page is the current one plus one, e.g. from page 2 to page 3;
                // ViewPager2 clamps a value past the last page to the last page.
                int nextPage = ((ViewPager2) binding.f).getCurrentItem() + 1;
                LayoutBinding currentBinding = activity.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager2) currentBinding.f).setCurrentItem(nextPage);
                return;
            }
            case 7: {
                MainActivity activity = (MainActivity) target;
                ConsentManager consentManager = (ConsentManager) argument;
                if (formError != null) {
                    Log.e(activity.logTag, formError.getErrorCode() + ": " + formError.getMessage());
                } else {
                }
                // Without consent to request ads, nothing below runs and the ad slots keep
                // whatever visibility they already had.
                if (consentManager.canRequestAds()) {
                    AdHelper.warmUpAds(activity);
                    activity.updatePrivacyOptionsVisibility();
                    // Any exception here is printed and swallowed, including the
                    // uninitialized-binding exception, so a failed ad setup never escapes the
                    // consent callback.
                    try {
                        // Exactly one slot is shown: the banner when banners are on; otherwise the
                        // first card when the home native ad is off, else the second card.
                        if (AdConfig.bannerEnabled) {
                            ActivityMainBinding binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.loutBannerAds.setVisibility(View.VISIBLE);
                            ActivityMainBinding binding1 = activity.binding;
                            if (binding1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Both native cards are hidden so only the banner container is
                            // visible.
                            binding1.cardAdsLout1.setVisibility(View.GONE);
                            ActivityMainBinding binding2 = activity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding2.cardAdsLout2.setVisibility(View.GONE);
                            ActivityMainBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            LinearLayout loutBannerAds = binding3.loutBannerAds;
                            // Throws NullPointerException if the binding returned no banner
                            // layout, before any ad load starts.
                            Intrinsics.checkNotNullExpressionValue(loutBannerAds, "loutBannerAds");
                            ActivityMainBinding binding4 = activity.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            FrameLayout bannerFrame = binding4.bannerFrame;
                            TextView txtReserved = binding4.txtReserved;
                            Intrinsics.checkNotNullExpressionValue(txtReserved, "txtReserved");
                            // The banner container, its frame and the reserved text view are
                            // handed over together for the helper to fill.
                            AdHelper.loadBannerAd(activity, 0, loutBannerAds, bannerFrame, txtReserved);
                        } else {
                            ActivityMainBinding binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The banner is hidden on both native paths, so only one native card
                            // appears.
                            binding.loutBannerAds.setVisibility(View.GONE);
                            if (!AdConfig.homeNativeEnabled) {
                                ActivityMainBinding binding1 = activity.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding1.cardAdsLout1.setVisibility(View.VISIBLE);
                                ActivityMainBinding binding2 = activity.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding2.cardAdsLout2.setVisibility(View.GONE);
                                ActivityMainBinding binding3 = activity.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout cardAdsLout1 = binding3.cardAdsLout1;
                                Intrinsics.checkNotNullExpressionValue(cardAdsLout1, "cardAdsLout1");
                                ActivityMainBinding binding4 = activity.binding;
                                if (binding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The first card gets the general native ad, loaded into its own
                                // container and holder.
                                AdHelper.showNativeAd(activity, 0, cardAdsLout1, binding4.adContainer1, binding4.adHolder1, true);
                            } else {
                                ActivityMainBinding binding1 = activity.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding1.cardAdsLout1.setVisibility(View.GONE);
                                ActivityMainBinding binding2 = activity.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding2.cardAdsLout2.setVisibility(View.VISIBLE);
                                ActivityMainBinding binding3 = activity.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout cardAdsLout2 = binding3.cardAdsLout2;
                                Intrinsics.checkNotNullExpressionValue(cardAdsLout2, "cardAdsLout2");
                                ActivityMainBinding binding4 = activity.binding;
                                if (binding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The second card gets the home-specific native ad, loaded into
                                // the second container and holder.
                                AdHelper.showHomeNativeAd(activity, cardAdsLout2, binding4.adContainer2, binding4.adHolder2);
                            }
                        }
                    } catch (Exception exception) {
                        // Failures are only printed; the slot visibilities set before the failure
                        // stay in place.
                        exception.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Reached for every kind other than 6 and 7.
                SplashLaunchActivity activity = (SplashLaunchActivity) target;
                ConsentManager consentManager = (ConsentManager) argument;
                if (formError != null) {
                    Log.e(activity.logTag, formError.getErrorCode() + ": " + formError.getMessage());
                }
                // Logs the consent outcome on every run, at error level, whether or not ads are
                // allowed.
                Log.e(activity.logTag, "INIT_UMP_CONSENT >>> " + consentManager.canRequestAds());
                if (consentManager.canRequestAds()) {
                    // The ad SDK starts only with consent, but the launch step below is scheduled
                    // either way.
                    AdHelper.startAdSdk(activity);
                }
                // With the consent answer in, whatever it was, the launch goes on to the next
                // screen once the splash delay (the launcher's countdown) has run out.
                new Handler(Looper.getMainLooper()).postDelayed(new SplashLauncher(activity), AdConfig.timeoutMillis);
                return;
            }
        }
    }
}

/*
 * Robolectric tests that drive the app's launcher, intro, main, settings and background-chooser
 * screens, and check what they do with consent, remote config and ads. setUp saves every static
 * non-final AdConfig field by reflection, clears the shared singletons and sets a baseline with
 * every ad slot off; tearDown restores the saved values, so no test leaks config into another. Ads
 * are either replaced by the test's own classes or left to fail their loads. The main looper is
 * advanced by hand, so each assertion reads state after a known set of posted tasks has run.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.adsextentions.AppOpenManager;
import com.garlazo.iphone.controlcenter.alarm.ui.AllSettingsActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.IntroActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.AdHelper;
import app.ads.ConsentManager;
import app.services.SettingsPage;
import app.ads.AdRegistry;

/** Consent, remote config and the ad paths, run through the screens that start them. */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    /**
     * Static AdConfig values as they were before each test, written back in tearDown.
     */
    private final Map<Field, Object> savedConfig = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        for (Field f : AdConfig.class.getDeclaredFields()) {
            // Final fields are skipped, because tearDown writes each saved value back.
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                savedConfig.put(f, f.get(null));
            }
        }
        // Runs before the baseline, so singletons left by an earlier test cannot act on it.
        resetShared();
        AdConfig.adsInitialized = false;
        AdConfig.adsEnabled = true;
        AdConfig.alwaysShowInterstitial = true;
        AdConfig.interstitialFrequency = -1;
        AdConfig.interstitialCount = 0;
        AdConfig.interstitialCountLimit = 3;
        AdConfig.showInHouseMoreApps = false;
        AdConfig.showPrivacyOptions = true;
        AdConfig.bannerEnabled = false;
        AdConfig.homeNativeEnabled = false;
        AdConfig.settingsBannerEnabled = false;
        AdConfig.showMainPageAds = false;
        AdConfig.showIntroAds = false;
        AdConfig.adsBlocked = false;
        // Three entries, one per slot, all switched off.
        AdConfig.interstitialAdsInfo = shown(false, false, false);
        AdConfig.bannerAdsInfo = shown(false, false, false);
        AdConfig.nativeAdsInfo = shown(false, false, false);
    }

    @After
    public void tearDown() throws Exception {
        for (Map.Entry<Field, Object> e : savedConfig.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
        // Singletons are cleared again, so nothing created in this test carries into the next one.
        resetShared();
    }

    private static void resetShared() throws Exception {
        // Clears the shared instances the screens create, including AppOpenManager's private
        // manager field, which is set through reflection.
        ConsentManager.instance = null;
        AdManager.instance = null;
        appOpenManagerField().set(null, null);
        AppOpenManager.isShowingAd = false;
        AdManager.nativeAdFirst = null;
        AdManager.nativeAdSecond = null;
    }

    @Test
    public void launcherCountsItsDelayDownCopiesRemoteConfigAndStartsAppOpenAds() throws Exception {
        // Each of these is set to the opposite of what the assertions expect afterwards, so those
        // assertions prove the launcher copied the remote config over them.
        AdConfig.adsEnabled = false;
        AdConfig.interstitialCountLimit = 0;
        AdConfig.showPrivacyOptions = false;
        AdConfig.extras = new JSONObject();
        SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup().get();
        idle();
        TextView countDown = splash.findViewById(R.id.txtCountDown);
        // After one second the count reads 2 and nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the launcher counts its delay down", "Ads May Load in 2 Seconds", countDown.getText().toString());
        assertNull("and routes only when it has run out", nextStarted());
        // Three more seconds take the count to 0 and let the launcher finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Ads May Load in 0 Seconds", countDown.getText().toString());
        assertTrue(AdConfig.adsEnabled);
        assertEquals(3, AdConfig.interstitialCountLimit);
        assertTrue(AdConfig.showPrivacyOptions);
        assertTrue(AdConfig.nativeAdsInfo.getJSONObject(1).getBoolean("IS_SHOW_AD"));
        assertEquals(4, AdConfig.extras.getJSONArray("MORE_APPS_ADS_LIST").length());
        assertNotNull("app-open ads start with the SDK", appOpenManager());
    }

    @Test
    public void launcherWithRefusedConsentOrConsentErrorStartsNoAdsButRoutes() throws Exception {
        // Runs once with consent refused and no error, and once with the consent update failing;
        // both runs must still route to the intro.
        for (FormError error : new FormError[] {null, new FormError(2, "offline")}) {
            AdConfig.adsInitialized = false;
            useConsent(false, PrivacyOptionsRequirementStatus.UNKNOWN, error);
            Robolectric.buildActivity(SplashLaunchActivity.class).setup();
            // Advances by the full AdConfig.timeoutMillis before checking where the launcher went.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdConfig.timeoutMillis));
            assertFalse(AdConfig.adsInitialized);
            assertNull(appOpenManager());
            assertEquals(IntroActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void introConsentWarmsTheInterstitialWhichRetriesThreeTimes() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.chkPrivacyPolicy).performClick();
        intro.findViewById(R.id.btnContinue).performClick();
        idle();
        // A count of 4 is the first request plus three retries.
        assertEquals("the interstitial was requested, failed and retried three times", 4, manager(intro).retryCount);
        assertFalse("no load is left marked as running", manager(intro).interstitialLoading);
    }

    @Test
    public void mainScreenAsksConsentAndPrivacyRowFollowsConsentService() throws Exception {
        MainActivity main = startMain();
        assertTrue(AdConfig.adsInitialized);

        // useConsent installs the test's consent service before a fresh MainActivity is built, so
        // with REQUIRED the privacy row shows.
        useConsent(true, PrivacyOptionsRequirementStatus.REQUIRED, null);
        main = startMain();
        assertEquals(View.VISIBLE, main.binding.loutMainUMPPrivacySettings.getVisibility());
        // Reset here, so the next assertion can only pass if dismissing the privacy form
        // initialised ads again.
        AdConfig.adsInitialized = false;
        main.binding.loutUMPPrivacySettings.performClick();
        idle();
        assertTrue("the privacy form's dismissal preloads ads", AdConfig.adsInitialized);

        // With showPrivacyOptions off the row stays hidden, even though the installed consent
        // service still reports REQUIRED.
        AdConfig.showPrivacyOptions = false;
        assertEquals(View.GONE, startMain().binding.loutMainUMPPrivacySettings.getVisibility());
    }

    @Test
    public void mainScreenBannerHidesWhenItsLoadFails() throws Exception {
        AdConfig.bannerEnabled = true;
        // Only the first banner slot is on.
        AdConfig.bannerAdsInfo = shown(true, false, false);
        MainActivity main = startMain();
        // An AdView in the frame proves the request was made, even though the load then fails and
        // the layout is hidden.
        assertTrue("a banner was requested", main.binding.bannerFrame.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, main.binding.loutBannerAds.getVisibility());
        assertEquals(View.GONE, main.binding.txtReserved.getVisibility());
    }

    @Test
    public void mainScreenNativeBigShowsPreloadedAdAndMediumHidesWhenItsLoadFails() throws Exception {
        AdConfig.nativeAdsInfo = shown(true, false, false);
        AdConfig.homeNativeEnabled = true;
        // A preloaded ad in nativeAdFirst is shown directly in the big layout, with its headline
        // bound to adTitle.
        NativeAd preloaded = nativeAd("Headline");
        AdManager.nativeAdFirst = preloaded;
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.binding.cardAdsLout2.getVisibility());
        assertEquals(View.GONE, main.binding.adContainer2.getVisibility());
        NativeAdView big = (NativeAdView) main.binding.adHolder2.getChildAt(0);
        assertNotNull("big layout", big.findViewById(R.id.mediaView));
        assertEquals("Headline", ((TextView) big.findViewById(R.id.adTitle)).getText().toString());

        // With homeNativeEnabled off and nothing preloaded, the main screen requests a medium ad
        // itself. The card's background marks the request, and the failed load hides the card and
        // caches nothing.
        AdConfig.homeNativeEnabled = false;
        AdManager.nativeAdFirst = null;
        main = startMain();
        assertNotNull("a medium native ad was requested", main.binding.cardAdsLout1.getBackground());
        assertEquals(View.GONE, main.binding.adContainer1.getVisibility());
        assertEquals(View.GONE, main.binding.cardAdsLout1.getVisibility());
        assertNull(AdManager.nativeAdFirst);
    }

    @Test
    public void settingsNativeHidesCardAndShimmerWhenItsLoadFails() throws Exception {
        // Only the third native slot is on.
        AdConfig.nativeAdsInfo = shown(false, false, true);
        AllSettingsActivity settings = Robolectric.buildActivity(AllSettingsActivity.class, settingsIntent()).setup().get();
        idle();
        assertEquals("the load ran and failed", View.GONE, settings.findViewById(R.id.shimmerViewAds).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.cardAdsLout).getVisibility());

        // A request with no frame to put the ad in runs the same load.
        LinearLayout card = settings.findViewById(R.id.cardAdsLout);
        card.setVisibility(View.VISIBLE);
        AdHelper.requestNativeAd(settings, 2, card, settings.findViewById(R.id.shimmerViewAds), null, true);
        idle();
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void interstitialFollowsFrequencyAndClickCounter() throws Exception {
        // With frequency 2, the first screen's request and its back click bring the count to 2.
        // The next screen's request then shows the ad and resets the count to 0.
        AdConfig.interstitialAdsInfo = shown(true, true, true);
        AdConfig.interstitialFrequency = 2;
        ActivityController<AllSettingsActivity> first = Robolectric.buildActivity(AllSettingsActivity.class, settingsIntent());
        // holdInterstitial puts an ad marked loaded into the manager before setup, so the screen's
        // request finds it ready and show only counts the call.
        FakeInterstitial ad1 = holdInterstitial(first.get());
        first.setup();
        assertEquals("first request only counts", 0, ad1.shows);
        first.get().findViewById(R.id.btnSettingsBack).performClick();
        assertEquals("the click counts too", 2, AdConfig.interstitialCount);

        ActivityController<AllSettingsActivity> second = Robolectric.buildActivity(AllSettingsActivity.class, settingsIntent());
        FakeInterstitial ad2 = holdInterstitial(second.get());
        second.setup();
        assertEquals(1, ad2.shows);
        assertEquals(0, AdConfig.interstitialCount);
        // The callback is driven by hand: showing sets AppOpenManager.isShowingAd, and dismissing
        // clears it, drops the ad and starts a new load.
        ad2.callback.onAdShowedFullScreenContent();
        assertTrue(AppOpenManager.isShowingAd);
        ad2.callback.onAdDismissedFullScreenContent();
        idle();
        AdManager manager = manager(second.get());
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(manager.interstitialAd);
        assertEquals("the next interstitial was requested and retried three times", 4, manager.retryCount);

        // Five clicks with a limit of 3 leave the count at 3, not 5.
        for (int i = 0; i < 5; i++) {
            second.get().findViewById(R.id.btnSettingsBack).performClick();
        }
        assertEquals("clicks count up to the limit", 3, AdConfig.interstitialCount);

        // A count of 2 led to a show above, but an app-open ad already on screen must block this
        // one.
        AdConfig.interstitialCount = 2;
        AppOpenManager.isShowingAd = true;
        ActivityController<AllSettingsActivity> third = Robolectric.buildActivity(AllSettingsActivity.class, settingsIntent());
        FakeInterstitial ad3 = holdInterstitial(third.get());
        third.setup();
        assertEquals("none over an app-open ad", 0, ad3.shows);
    }

    @Test
    public void chooserAndSettingsPageRequestAdsThroughTheMainScreensManager() throws Exception {
        AdConfig.chooseBannerEnabled = true;
        AdConfig.settingsBannerEnabled = true;
        AdConfig.bannerAdsInfo = shown(false, true, true);
        MainActivity main = startMain();
        String bannerId = main.getString(R.string.BANNER_ADS);
        // Drains the activities the main screen has started, so the next intent read is the
        // chooser that the background row starts.
        while (nextStarted() != null) { }
        main.binding.loutBackground.performClick();
        ChooseBackgroundActivity chooser = Robolectric.buildActivity(ChooseBackgroundActivity.class, nextStarted()).setup().get();
        idle();
        assertEquals(bannerId, ((AdView) chooser.binding.bannerFrame.getChildAt(0)).getAdUnitId());

        AllSettingsActivity settings = Robolectric.buildActivity(AllSettingsActivity.class, settingsIntent()).setup().get();
        idle();
        // Both screens load the main screen's banner unit id and get the same AdManager through
        // AdRegistry.
        assertEquals(bannerId, ((AdView) ((FrameLayout) settings.binding.c).getChildAt(0)).getAdUnitId());
        assertSame(manager(main), manager(settings));
    }

    @Test
    public void appOpenAdShowsOnceWhenAppReturnsToForeground() throws Exception {
        ActivityController<SplashLaunchActivity> launcher = Robolectric.buildActivity(SplashLaunchActivity.class).setup();
        idle();
        AppOpenManager appOpen = appOpenManager();
        FakeAppOpen ad = new FakeAppOpen();
        // Starting the SDK creates the AppOpenManager; the test's own app-open ad is put into it
        // before the app goes to the background.
        appOpen.appOpenAd = ad;
        launcher.pause().stop();

        // A second launch brings the app back to the foreground, which shows the held ad once.
        ActivityController<SplashLaunchActivity> again = Robolectric.buildActivity(SplashLaunchActivity.class).setup();
        idle();
        assertSame("the ad SDK starts once", appOpen, appOpenManager());
        assertEquals(1, ad.shows);
        ad.callback.onAdShowedFullScreenContent();
        // Stopping and starting again while the ad is showing must not show it a second time.
        again.pause().stop().start();
        assertEquals("not again while it shows", 1, ad.shows);
        // Dismissal clears the showing flag and drops the used ad.
        ad.callback.onAdDismissedFullScreenContent();
        idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(appOpen.appOpenAd);
    }

    // --- helpers ---

    private static void idle() {
        // Runs every task that is already due on the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Takes the next started activity intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static Intent settingsIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), AllSettingsActivity.class)
                .putExtra("SETTINGS_PAGE_TYPE", SettingsPage.SETTINGS_POSITION);
    }

    private static AdManager manager(Activity activity) {
        return AdRegistry.getAdManager(activity);
    }

    /**
     * Marked loaded, so the manager treats this ad as ready without loading one.
     */
    private static FakeInterstitial holdInterstitial(Activity activity) {
        FakeInterstitial ad = new FakeInterstitial();
        AdManager m = manager(activity);
        m.interstitialAd = ad;
        m.loaded = true;
        return ad;
    }

    private static JSONArray shown(boolean... show) throws Exception {
        JSONArray info = new JSONArray();
        for (boolean s : show) {
            // Every slot gets AD_RANDOM_MAX_NUMBER 1; only IS_SHOW_AD differs between slots.
            info.put(new JSONObject().put("IS_SHOW_AD", s).put("AD_RANDOM_MAX_NUMBER", 1));
        }
        return info;
    }

    private static Field appOpenManagerField() throws Exception {
        // The field is private, so it is read and cleared by reflection.
        Field f = AppOpenManager.class.getDeclaredField("manager");
        f.setAccessible(true);
        return f;
    }

    private static AppOpenManager appOpenManager() throws Exception {
        return (AppOpenManager) appOpenManagerField().get(null);
    }

    /** The app's one ConsentManager, answering from a consent service of the test's own. */
    private static void useConsent(boolean canRequestAds, PrivacyOptionsRequirementStatus status, FormError error)
            throws Exception {
        ConsentManager manager = new ConsentManager(RuntimeEnvironment.getApplication());
        Field f = ConsentManager.class.getField("consentInfo");
        f.setAccessible(true);
        f.set(manager, new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                // Answers later on the main looper rather than at once, so tests must idle before
                // they read the outcome.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (error == null) {
                        onSuccess.onConsentInfoUpdateSuccess();
                    } else {
                        onFailure.onConsentInfoUpdateFailure(error);
                    }
                });
            }

            @Override
            public boolean canRequestAds() {
                return canRequestAds;
            }

            @Override
            public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
                return status;
            }
        });
        // Installed as the shared instance, so screens built afterwards use this manager.
        ConsentManager.instance = manager;
    }

    private static NativeAd nativeAd(String headline) {
        // Only the values the layouts bind are given; everything except the headline is null.
        return new NativeAd() {
            public String getHeadline() { return headline; }
            public String getBody() { return null; }
            public String getCallToAction() { return null; }
            public Image getIcon() { return null; }
            public String getAdvertiser() { return null; }
            public Double getStarRating() { return null; }
            public MediaContent getMediaContent() { return null; }
        };
    }

    /**
     * Records the callback and counts show calls instead of displaying anything, so a test can
     * fire the full-screen events itself.
     */
    private static final class FakeInterstitial extends InterstitialAd {
        FullScreenContentCallback callback;
        int shows;

        public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
        public void show(Activity activity) { shows++; }
    }

    private static final class FakeAppOpen extends AppOpenAd {
        FullScreenContentCallback callback;
        int shows;

        public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        public void show(Activity activity) { shows++; }
    }
}

/*
 * Holds the app's ad settings as static fields shared across the whole process, with no methods,
 * so other classes read and write them directly through AdConfig. Defaults come from two places:
 * field initializers set bannerEnabled, appOpenEnabled, adTypesEnabled,
 * ENABLE_ADMOB_ADAPTIVE_BANNER and fillEmptyAdUnitIds to true, and the static block sets the
 * preload flags, frequencies, timeout, JSON holders and unit id strings. Every other boolean
 * starts false and every other int starts at 0 until some code assigns it.
 */
package app.ads;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declared abstract, so it cannot be instantiated; all state is reached through the class itself.
 */
public abstract class AdConfig {
    /**
     * Unlike bannerEnabled and appOpenEnabled, this and the other enable flags without an
     * initializer start false unless the static block sets them.
     */
    public static boolean adsEnabled;
    public static boolean bannerEnabled = true;
    public static boolean interstitialEnabled;
    public static boolean nativeEnabled;
    public static boolean appOpenEnabled = true;
    public static boolean rewardedEnabled;
    public static boolean startupEnabled;
    public static boolean preloadEnabled;
    public static boolean showFirstNative;
    public static boolean interstitialPreload;
    public static boolean rewardedPreload;
    public static boolean nativePreload;
    public static boolean bannerPreload;
    public static boolean appOpenPreload;

    public static boolean splashEnabled;
    public static boolean premium;
    public static int interstitialFrequency;
    public static int appOpenFrequency;
    public static int nativeFrequency;
    public static long timeoutMillis;
    public static boolean testMode;
    public static boolean ready;
    /**
     * These start as empty JSON containers rather than null, so readers can call length() or
     * iterate before anything else is assigned.
     */
    public static JSONArray interstitialAdsInfo;
    public static JSONArray bannerAdsInfo;
    public static JSONArray nativeAdsInfo;
    public static JSONObject extras;
    public static String versionName;
    public static String adsUnitId;
    public static String bannerUnitId;
    public static String interstitialUnitId;
    public static String nativeUnitId;
    public static String appOpenUnitId;
    public static String rewardUnitId;
    public static boolean debugMode;
    // The flags below are set from the remote config (RemoteConfigListener) or by the ad code.
    public static boolean adsInitialized;
    // Skips the banner and native loads; the app never sets it.
    public static boolean isDebug;
    public static boolean adTypesEnabled = true;
    public static boolean ENABLE_ADMOB_ADAPTIVE_BANNER = true;
    // Blank ad unit ids take the bundled ones.
    public static boolean fillEmptyAdUnitIds = true;
    public static boolean alwaysShowInterstitial;
    // Clicks counted so far and the most they may count to.
    public static int interstitialCount;
    public static int interstitialCountLimit;
    public static boolean showMainPageAds;
    public static boolean showIntroAds;
    public static boolean introCompleted;
    public static boolean homeNativeEnabled;
    public static boolean settingsBannerEnabled;
    public static boolean chooseBannerEnabled;
    // No banner or native after a shown interstitial.
    public static boolean adsBlocked;
    public static boolean showPrivacyOptions;
    public static boolean showInHouseMoreApps;
    public static boolean showApplyButton;
    public static boolean isForceUpdate;
    public static boolean isActiveAdx;
    public static boolean isActiveAdmob;
    public static boolean panelOpen;
    public static boolean isEnabled;
    public static int currentAdSlot;
    public static int splashAdSlot;
    /**
     * Blank finals: Java requires each to be assigned exactly once, which the static block does,
     * and they cannot change afterwards.
     */
    public static final String testAppId;
    public static final String testInterstitialUnitId;
    public static final String testBannerUnitId;
    public static final String testNativeUnitId;
    public static final String testRewardUnitId;
    public static final String testAppOpenUnitId;

    static {

        // Runs once when the class is initialized, before any outside read of a static field, so
        // these values are in place on first access.
        startupEnabled = true;
        preloadEnabled = true;
        showFirstNative = true;
        interstitialPreload = true;
        rewardedPreload = true;
        nativePreload = true;
        bannerPreload= true;
        appOpenPreload= true;

        splashEnabled = true;

        // Interstitial and native start negative, unlike the positive 3 for app-open, so code
        // reading these must accept -1 as a starting value.
        interstitialFrequency = -1;
        appOpenFrequency = 3;
        nativeFrequency = -1;
        // Stored as a long; 3000 is three seconds when read as milliseconds, as the field name
        // suggests.
        timeoutMillis = 3000;

        interstitialAdsInfo = new JSONArray();
        bannerAdsInfo = new JSONArray();
        nativeAdsInfo = new JSONArray();
        extras = new JSONObject();
        // These strings are not final, so any code can replace them at run time.
        versionName = "1.0";
        adsUnitId ="YOUR_ADMOB_APP_ID";
        bannerUnitId="YOUR_AD_UNIT_ID_1";
        interstitialUnitId="YOUR_AD_UNIT_ID_2";
        nativeUnitId="YOUR_AD_UNIT_ID_3";
        appOpenUnitId="YOUR_AD_UNIT_ID_4";
        rewardUnitId="";
        // The test values assigned from here on stay fixed for the whole run, unlike the unit id
        // fields above.
        testAppId = "ca-app-pub-3940256099942544~3347511713";
        testInterstitialUnitId = "ca-app-pub-3940256099942544/1033173712";
        testBannerUnitId = "ca-app-pub-3940256099942544/6300978111";
        testNativeUnitId = "ca-app-pub-3940256099942544/2247696110";
        testRewardUnitId = "ca-app-pub-3940256099942544/5224354917";
        testAppOpenUnitId = "ca-app-pub-3940256099942544/3419835294";
    }
}

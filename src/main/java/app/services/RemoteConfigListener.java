/*
 * Runs when a remote-config task completes, copies values from three JSON parameters into static
 * AdConfig fields, then calls onDone so the launch step can continue. The app-details parameter
 * gives the force-update flag and latest version. The ads parameter gives switches, click counts,
 * a splash delay, unit IDs and per-format info arrays. The in-house parameter gives more-apps
 * settings. Each stage has its own try block that calls onDone and returns on failure, so every
 * path calls onDone and later stages are skipped after the first bad value.
 */
package app.services;

import android.util.Log;

import app.ads.AdConfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.ui.handlers.LaunchStepCallback;

public final class RemoteConfigListener implements OnCompleteListener {
    public final RemoteConfigHolder holder;
    /**
     * Typed as a plain Function0; the constructor takes a LaunchStepCallback and stores it here.
     */
    public final Function0 onDone;

    public RemoteConfigListener(RemoteConfigHolder holder, LaunchStepCallback onDone) {
        this.holder = holder;
        this.onDone = onDone;
    }

    @Override
    public final void onComplete(Task task) {
        Function0 onDone = this.onDone;
        Intrinsics.checkNotNullParameter(task, "task");
        boolean success;
        try {
            // If even the success check throws, onDone runs and no config is read.
            success = task.isSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            onDone.invoke();
            return;
        }

        RemoteConfigHolder holder = this.holder;
        String string;
        try {
            if (success) {
                FirebaseRemoteConfig remoteConfig = holder.remoteConfig;
                if (remoteConfig != null) {
                    // fetchAndActivate returns a task that is not awaited, so the reads below see
                    // whatever values are active now, either the defaults or values activated
                    // earlier.
                    remoteConfig.fetchAndActivate();
                }
            }
            FirebaseRemoteConfig remoteConfig = holder.remoteConfig;
            // string is the empty fallback for all three reads. Because the catch below returns,
            // string is definitely assigned when the later stages use it.
            string = "";
            String appDetailsJson = remoteConfig != null ? remoteConfig.getString("APPLICATION_DETAILS_PARAMS") : string;
            if (appDetailsJson == null) {
                appDetailsJson = string;
            }
            // A value that does not parse as a JSON object throws here and goes to the catch,
            // leaving AdConfig untouched.
            JSONObject appDetails = new JSONObject(appDetailsJson);
            // getBoolean and getString throw on a missing key, so both keys are required; if only
            // the version is missing, isForceUpdate has already been written.
            AdConfig.isForceUpdate = appDetails.getBoolean("IS_FORCE_UPDATE");
            String latestVersion = appDetails.getString("LATEST_APP_VERSION");
            Intrinsics.checkNotNullParameter(latestVersion, "<set-?>");
            AdConfig.versionName = latestVersion;
        } catch (Exception e) {
            e.printStackTrace();
            onDone.invoke();
            return;
        }

        FirebaseRemoteConfig firebaseRemoteConfig = holder.remoteConfig;
        try {
            // Read whether or not the task succeeded, using the values active at this moment.
            String adsDetailsJson = firebaseRemoteConfig != null ? firebaseRemoteConfig.getString("ADS_DETAILS_PARAMS_15") : string;
            if (adsDetailsJson == null) {
                adsDetailsJson = string;
            }
            JSONObject adsDetails = new JSONObject(adsDetailsJson);
            // Fields are written one at a time, so a missing or mistyped key stops the run
            // partway. Without IS_ACTIVE_ADX, for example, adsEnabled and testMode are already
            // updated while the rest keep their earlier values.
            AdConfig.adsEnabled = adsDetails.getBoolean("IS_SHOW_ADS");
            AdConfig.testMode = adsDetails.getBoolean("IS_ACTIVE_TEST_ADS");
            AdConfig.isActiveAdx = adsDetails.getBoolean("IS_ACTIVE_ADX");
            AdConfig.isActiveAdmob = adsDetails.getBoolean("IS_ACTIVE_ADMOB");
            AdConfig.appOpenEnabled = adsDetails.getBoolean("IS_SHOW_APP_OPEN_ADS");
            AdConfig.alwaysShowInterstitial = adsDetails.getBoolean("IS_SHOW_ADS_ON_CLICKS");
            AdConfig.showApplyButton = adsDetails.getBoolean("IS_SHOW_WALLPAPER_PAGE_BOTTOM_BUTTON");
            AdConfig.chooseBannerEnabled = adsDetails.getBoolean("IS_SHOW_WALLPAPER_BOTTOM_BANNER_ADS");
            AdConfig.bannerEnabled = adsDetails.getBoolean("IS_SHOW_MAIN_BOTTOM_BANNER_ADS");
            AdConfig.settingsBannerEnabled = adsDetails.getBoolean("IS_SHOW_SETTINGS_BOTTOM_BANNER_ADS");
            AdConfig.homeNativeEnabled = adsDetails.getBoolean("IS_SHOW_MAIN_PAGE_NATIVE_BIG_AD");
            AdConfig.showMainPageAds = adsDetails.getBoolean("IS_PRE_LOAD_NATIVE_MAIN_SETTINGS");
            AdConfig.showIntroAds = adsDetails.getBoolean("IS_PRE_LOAD_NATIVE_WALLPAPER");
            AdConfig.adsBlocked = adsDetails.getBoolean("IS_SHOW_NATIVE_ADS_BASED_ON_INTER_SHOWN");
            AdConfig.showPrivacyOptions = adsDetails.getBoolean("IS_SHOW_UMP_OPTIONS_IN_SETTINGS");
            AdConfig.interstitialFrequency = adsDetails.getInt("CLICKS_AFTER_SHOW_ADS_MIN_COUNT");
            AdConfig.interstitialCountLimit = adsDetails.getInt("CLICKS_AFTER_SHOW_ADS_MAX_COUNT");
            AdConfig.timeoutMillis = adsDetails.getLong("SPLASH_ADS_DELAYED_MILLI_SECONDS");
            String adsUnitId = adsDetails.getString("ADS_UNIT_ID");
            Intrinsics.checkNotNullParameter(adsUnitId, "<set-?>");
            AdConfig.adsUnitId = adsUnitId;
            String bannerAdsId = adsDetails.getString("BANNER_ADS_ID");
            Intrinsics.checkNotNullParameter(bannerAdsId, "<set-?>");
            AdConfig.bannerUnitId = bannerAdsId;
            String interstitialAdsId = adsDetails.getString("INTERSTITIAL_ADS_ID");
            Intrinsics.checkNotNullParameter(interstitialAdsId, "<set-?>");
            AdConfig.interstitialUnitId = interstitialAdsId;
            String nativeAdsId = adsDetails.getString("NATIVE_ADS_ID");
            Intrinsics.checkNotNullParameter(nativeAdsId, "<set-?>");
            AdConfig.nativeUnitId = nativeAdsId;
            String appOpenAdsId = adsDetails.getString("APP_OPEN_ADS_ID");
            Intrinsics.checkNotNullParameter(appOpenAdsId, "<set-?>");
            AdConfig.appOpenUnitId = appOpenAdsId;
            String rewardVideoAdsId = adsDetails.getString("REWARD_VIDEO_ADS_ID");
            Intrinsics.checkNotNullParameter(rewardVideoAdsId, "<set-?>");
            AdConfig.rewardUnitId = rewardVideoAdsId;
            // ALL_ADS_INFO is read as a string and parsed again, so it can arrive as embedded JSON
            // text; all three arrays below must be present.
            JSONObject allAdsInfo = new JSONObject(adsDetails.getString("ALL_ADS_INFO"));
            JSONArray interstitialAdsInfo = allAdsInfo.getJSONArray("INTERSTITIAL_ADS_INFO");
            Intrinsics.checkNotNullParameter(interstitialAdsInfo, "<set-?>");
            AdConfig.interstitialAdsInfo = interstitialAdsInfo;
            JSONArray bannerAdsInfo = allAdsInfo.getJSONArray("BANNER_ADS_INFO");
            Intrinsics.checkNotNullParameter(bannerAdsInfo, "<set-?>");
            AdConfig.bannerAdsInfo = bannerAdsInfo;
            JSONArray nativeAdsInfo = allAdsInfo.getJSONArray("NATIVE_ADS_INFO");
            Intrinsics.checkNotNullParameter(nativeAdsInfo, "<set-?>");
            AdConfig.nativeAdsInfo = nativeAdsInfo;
            // Unlike the first two reads, the empty fallback is used only when the config object
            // is null; string still holds the empty value set in the first stage.
            if (firebaseRemoteConfig != null) {
                String inHouseParams = firebaseRemoteConfig.getString("IN_HOUSE_ADS_DETAILS_PARAMS");
                if (inHouseParams != null) {
                    string = inHouseParams;
                }
            }
            JSONObject inHouseDetails = new JSONObject(string);
            JSONObject inHouseInfo = inHouseDetails.getJSONObject("IN_HOUSE_ADS_INFO");
            Intrinsics.checkNotNullParameter(inHouseInfo, "<set-?>");
            AdConfig.extras = inHouseInfo;
            AdConfig.showInHouseMoreApps = inHouseDetails.getBoolean("IS_SHOW_IN_HOUSE_MORE_APP_ADS");
            // Logged only after every stage has succeeded.
            String fetchSummary = "FETCH_API_KEYS >>>  IS_FORCE_UPDATE >>> " + AdConfig.isForceUpdate + " LATEST_APP_VERSION >>> " + AdConfig.versionName;
            Log.e(holder.tag, fetchSummary);
            // onDone comes after all the writes, so the next launch step sees the updated
            // AdConfig.
            onDone.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            onDone.invoke();
        }
    }
}

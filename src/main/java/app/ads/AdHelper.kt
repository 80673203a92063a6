/*
 * Decides whether and where the app shows interstitial, banner and native ads, and drives the
 * loading through the shared AdManager from AdRegistry. initAdSdk, run directly or from preloadAds
 * once consent allows, sets up the SDK a single time and seeds AdConfig's per-screen JSON lists.
 * shouldShowAd reads those lists by namePosition for every show decision. Native ads come either
 * from the two cached slots on AdManager, filled by preloadNativeAd, or from a fresh load whose
 * result populateNativeAdView draws. Interstitials pass consent, network and frequency checks
 * before showInterstitialAd shows the manager's loaded ad, and every failed path hides the
 * container or reports false instead of throwing.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.garlazo.iphone.controlcenter.alarm.R
import com.garlazo.iphone.controlcenter.alarm.adsextentions.AppOpenManager
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity
import java.util.Random
import org.json.JSONArray
import org.json.JSONObject

object AdHelper {

    /**
     * The flag is set before the try blocks, so this runs at most once per process. A failed
     * initialize, or a null activity throwing on the !! below, is swallowed and never retried.
     */
    fun initAdSdk(activity: AppCompatActivity?) {
        if (!AdConfig.adsInitialized) {
            AdConfig.adsInitialized = true
            try {
                // The SDK serves test ads rather than live ones to the devices in this list.
                val deviceIdList = mutableListOf<String>()
                deviceIdList.add("3899F9A1478056485BE8F0A75FEE3B05")
                deviceIdList.add("856F39003F869C35A71664A9E471D44D")
                deviceIdList.add("610992F65718E7F01E897217D697B0B2")
                val configuration =
                    RequestConfiguration.Builder().setTestDeviceIds(deviceIdList).build()
                // The configuration is set before initialize, so it is already in place when the
                // first requests go out.
                MobileAds.setRequestConfiguration(configuration)

                MobileAds.initialize(activity!!, InitializationListener())
                // App-open ads start with the SDK.
                AppOpenManager.start(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Default per-screen ad settings; only lists that are still empty get filled
                val jsonObject =
                    JSONObject("{\"INTERSTITIAL_ADS_INFO\":[{\"AD_ID\":0,\"AD_DESC\":\"MAIN_PAGE\",\"IS_SHOW_AD\":true,\"AD_RANDOM_MAX_NUMBER\":1},{\"AD_ID\":1,\"AD_DESC\":\"BACKGROUND_PAGE\",\"IS_SHOW_AD\":false,\"AD_RANDOM_MAX_NUMBER\":1},{\"AD_ID\":2,\"AD_DESC\":\"SETTINGS_PAGE\",\"IS_SHOW_AD\":true,\"AD_RANDOM_MAX_NUMBER\":1}],\"BANNER_ADS_INFO\":[{\"AD_ID\":0,\"AD_DESC\":\"MAIN_PAGE\",\"IS_SHOW_AD\":false,\"AD_RANDOM_MAX_NUMBER\":1},{\"AD_ID\":1,\"AD_DESC\":\"BACKGROUND_PAGE\",\"IS_SHOW_AD\":false,\"AD_RANDOM_MAX_NUMBER\":1},{\"AD_ID\":2,\"AD_DESC\":\"SETTINGS_PAGE\",\"IS_SHOW_AD\":false,\"AD_RANDOM_MAX_NUMBER\":1}],\"NATIVE_ADS_INFO\":[{\"AD_ID\":0,\"AD_DESC\":\"MAIN_PAGE\",\"IS_SHOW_AD\":false,\"AD_RANDOM_MAX_NUMBER\":1},{\"AD_ID\":1,\"AD_DESC\":\"BACKGROUND_PAGE\",\"IS_SHOW_AD\":true,\"AD_RANDOM_MAX_NUMBER\":1},{\"AD_ID\":2,\"AD_DESC\":\"SETTINGS_PAGE\",\"IS_SHOW_AD\":true,\"AD_RANDOM_MAX_NUMBER\":2}]}")
                // Defaults fill only lists that are still empty, so settings already placed in
                // AdConfig win. Each array is indexed by namePosition: 0 main, 1 background, 2
                // settings.
                if (AdConfig.interstitialAdsInfo.length() == 0) {
                    AdConfig.interstitialAdsInfo = jsonObject.getJSONArray("INTERSTITIAL_ADS_INFO")
                }
                if (AdConfig.bannerAdsInfo.length() == 0) {
                    AdConfig.bannerAdsInfo = jsonObject.getJSONArray("BANNER_ADS_INFO")
                }
                if (AdConfig.nativeAdsInfo.length() == 0) {
                    AdConfig.nativeAdsInfo = jsonObject.getJSONArray("NATIVE_ADS_INFO")
                }
            } catch (e: Exception) {
                // If a list is still empty after this, shouldShowAd finds no entry at any position
                // for that type and returns false.
                e.printStackTrace()
            }
        }
    }

    /** Starts the ad SDK, as initAdSdk. */
    @JvmStatic
    fun startAdSdk(activity: AppCompatActivity?) = initAdSdk(activity)

    /** Preloads the ads, as preloadAds. */
    @JvmStatic
    fun warmUpAds(activity: AppCompatActivity) = preloadAds(activity)

    /**
     * A null context, a missing active network or any exception gives false.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        try {
            context?.let {
                val cm = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // The network must be both available and connected. A network that is available
                // but still connecting gives false.
                if (cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isAvailable && cm.activeNetworkInfo!!.isConnected) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return false
    }


    fun isBlank(value: String?): Boolean {
        // Null, empty, whitespace-only and the literal text "null" all count as blank. For
        // example, "  null " is blank. The trim also strips control characters, since they sort
        // below a space.
        return value == null || value == "" || value.trim { it <= ' ' } == "null" || value.trim { it <= ' ' }.isEmpty()
    }

    @JvmStatic
    fun preloadAds(activity: AppCompatActivity) {
        try {
            // Nothing is initialised or loaded until the consent manager allows ad requests. The
            // SDK is set up before the interstitial load and the startup native preloads.
            if (ConsentManager.defaultFactory.getConsentManager(activity.applicationContext)
                    .canRequestAds()
            ) {
                initAdSdk(activity)

                // The activity is non-null here, so AdRegistry builds the shared manager if none
                // exists yet. When one already exists, that instance is returned even if it was
                // made with another activity.
                val adManager = AdRegistry.getAdManager(activity)
                if (adManager != null) {
                    // The interstitial load starts only after initAdSdk, so the SDK is configured
                    // before the first request.
                    AdManager.loadInterstitialAd(adManager)
                }
                showStartupAds(activity)
            }
        } catch (e: Exception) {
            // A failure in the consent lookup skips everything, including initAdSdk, until
            // preloadAds is called again.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadBannerAd(
        activity: Activity?,
        namePosition: Int,
        adContainerView: LinearLayout?,
        adsFragmentContainerWithShimmer: FrameLayout?,
        onHeightCalculatedCallback: TextView?
    ) {
        try {
            // In debug builds the banner is skipped entirely and the container's visibility is
            // left as it is.
            if (AdConfig.isDebug) {
            } else {
                // With no network, or when shouldShowAd turns down BANNER_ADS for this position,
                // the container is collapsed with GONE rather than left as an empty gap.
                if (isNetworkConnected(activity)) {
                    if (shouldShowAd(AdType.BANNER_ADS, namePosition)) {
                        // A null activity with no manager made yet gives null here, so the banner
                        // is skipped and the container keeps its current visibility.
                        val adManager = AdRegistry.getAdManager(activity)
                        // The shimmer frame must be non-null here. A null throws and is swallowed
                        // by the catch below.
                        adManager?.loadAdaptiveBanner(
                            adContainerView!!,
                            adsFragmentContainerWithShimmer!!,
                            onHeightCalculatedCallback!!
                        )
                    } else adContainerView?.visibility = View.GONE
                } else adContainerView?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadNativeAd(
        context: Activity?,
        namePosition: Int,
        nativeHomeAd: NativeAd?,
        adContainerView: LinearLayout,
        shimmerViewContainer: ShimmerFrameLayout?,
        adFrameLay: FrameLayout?,
        isBigA: Boolean,
        isApplyBg: Boolean
    ) {
        try {
            // All four conditions must hold: a non-null activity, ads enabled, consent granted and
            // a positive shouldShowAd draw. Callers such as showNativeAd have already drawn once,
            // and this second draw is independent, so with N = 2 the two draws together pass about
            // one time in four.
            if (context != null && AdConfig.adsEnabled && ConsentManager.defaultFactory.getConsentManager(
                    context.applicationContext
                ).canRequestAds() && shouldShowAd(
                    AdType.NATIVE_ADS,
                    namePosition
                )
            ) {
                // Inflated with no parent. isBigA picks between the big and medium layouts.
                val nativeAdView = context.layoutInflater.inflate(
                    if (isBigA) R.layout.layout_native_big else R.layout.layout_native_medium,
                    null
                ) as NativeAdView
                // If the inflated layout has no loutSubContainer, findViewById gives null and only
                // the outer container gets a background.
                val subNativeAdView = nativeAdView.findViewById<LinearLayout>(R.id.loutSubContainer)
                // The outer container and the inner view always get the same drawable, so the ad
                // card and its surround match.
                if (isApplyBg) {
                    adContainerView.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_ads_main)
                    subNativeAdView?.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_ads_main)
                } else {
                    adContainerView.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_ads_main_f5f5f5)
                    subNativeAdView?.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_ads_main_f5f5f5)
                }
                // A preloaded ad is shown at once. Otherwise a fresh load is started, and the
                // holder carries the views to fill when it arrives.
                if (nativeHomeAd != null) {
                    populateNativeAdView(
                        context,
                        nativeHomeAd,
                        nativeAdView,
                        adContainerView,
                        shimmerViewContainer,
                        adFrameLay,
                        isBigA
                    )
                } else {
                    // The holder carries the activity, the inflated view, the container, the
                    // shimmer, the frame and the size flag. CachedNativeAdListener later passes
                    // them to populateNativeAdView together with the loaded ad.
                    val adManager = AdRegistry.getAdManager(context)
                    adManager?.loadNativeAd(
                        context, namePosition,
                        shimmerViewContainer,
                        NativeAdHolder(
                            context, nativeAdView,
                            adContainerView, shimmerViewContainer, adFrameLay, isBigA
                        )
                    )
                }
            } else {
                // The container is hidden only when an ad manager exists for this context.
                if (AdRegistry.getAdManager(context) != null) {
                    // With no manager, which only happens for a null context, the container is
                    // left visible.
                    AdManager.setLayoutVisibility(adContainerView, false)
                }
            }
        } catch (e: Exception) {
            // A failed inflation, or a layout that is not a NativeAdView, ends here and leaves the
            // container as it was.
            e.printStackTrace()
        }
    }

    /**
     * This needs adsEnabled and adTypesEnabled. Any exception, such as a namePosition outside the
     * array, yields false.
     */
    fun shouldShowAd(adType: AdType, namePosition: Int): Boolean {
        try {
            if (AdConfig.adsEnabled) {
                if (AdConfig.adTypesEnabled) {
                    // The when covers every AdType, so a new enum value needs a branch here before
                    // this compiles.
                    val jsonArray: JSONArray = when (adType) {
                        AdType.INTERSTITIAL_ADS -> AdConfig.interstitialAdsInfo
                        AdType.BANNER_ADS -> AdConfig.bannerAdsInfo
                        AdType.NATIVE_ADS -> AdConfig.nativeAdsInfo
                    }
                    // getJSONObject throws a JSONException for an index outside the array, for
                    // example position 3 in a three-entry list. The catch turns that into false.
                    val jsonObject = jsonArray.getJSONObject(namePosition)
                    if (jsonObject != null) {
                        val isRandomAdShow = jsonObject.getBoolean("IS_SHOW_AD")
                        if (isRandomAdShow) {
                            // For interstitials this skips the random draw, but IS_SHOW_AD must
                            // still be true.
                            if (AdConfig.alwaysShowInterstitial && adType === AdType.INTERSTITIAL_ADS) {
                                return true
                            }
                            // A missing AD_RANDOM_MAX_NUMBER key throws in the same way and gives
                            // false.
                            val randomAdMaxNumber = jsonObject.getInt("AD_RANDOM_MAX_NUMBER")
                            val shouldAdShow =
                                (Random().nextInt(randomAdMaxNumber - 1 + 1) + 1) == 1
                            if (shouldAdShow) {
                                return true
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun incrementAdCounter() {
        // Counting up from below, the count stops once it equals interstitialCountLimit.
        if (AdConfig.interstitialCount != AdConfig.interstitialCountLimit) {
            // In this object, only showInterstitialWithFrequency resets interstitialCount, setting
            // it back to 0.
            AdConfig.interstitialCount++
        }
    }

    /**
     * The first tick is posted to the main looper after 1000 ms, so it runs on the UI thread.
     */
    @JvmStatic
    fun startCountdown(
        countdownTimeMills: Long,
        txtCountDown: TextView?,
        activity: Activity
    ) {
        // Only the first tick is scheduled here. The runnable gets the activity, the remaining
        // milliseconds and the label, which may be null.
        Handler(Looper.getMainLooper()).postDelayed(
            CountdownRunnable(activity, countdownTimeMills, txtCountDown), 1000
        )
    }

    /**
     * Only positions 0 and 1 have cached slots. Any other position counts as not loaded and
     * triggers a load each time.
     */
    fun preloadNativeAd(activity: AppCompatActivity?, namePosition: Int) {
        // A null activity or disabled ads make this a no-op, so callers may pass an activity that
        // is not there yet.
        if (activity != null && AdConfig.adsEnabled) {
            var isLoaded: Boolean
            if (namePosition == 0) {
                isLoaded = AdManager.nativeAdFirst != null
            } else {
                isLoaded = if (namePosition == 1) {
                    AdManager.nativeAdSecond != null
                } else false
            }
            // A slot that already holds an ad is not reloaded, so each cached slot is requested
            // only while it is null. Positions other than 0 and 1 still face the shouldShowAd draw
            // each time.
            if (!isLoaded) {
                if (shouldShowAd(
                        AdType.NATIVE_ADS,
                        namePosition
                    )
                ) {
                    val adManager = AdRegistry.getAdManager(activity)
                    // This preload passes no shimmer and no view holder, so nothing on screen is
                    // touched.
                    adManager?.loadNativeAd(
                        activity,
                        namePosition,
                        null,
                        null
                    )
                }
            }
        }
    }

    @JvmStatic
    fun showNativeAd(
        activity: Activity?, namePosition: Int, myTemplate: LinearLayout, shimmerViewContainer: ShimmerFrameLayout?,
        frameNativeAd: FrameLayout?, isApplyBg: Boolean
    ) {
        // Each failing check hides myTemplate, but only when an AdManager exists. With a null
        // activity and no manager yet, the template keeps its layout visibility.
        if (AdConfig.adsEnabled) {
            if (shouldShowAd(AdType.NATIVE_ADS, namePosition)) {
                if (isNetworkConnected(activity)) {
                    var nativeAd: NativeAd? = null
                    // Positions without a cached slot pass null, which forces a fresh load with
                    // the medium layout.
                    if (namePosition == 0) nativeAd =
                        AdManager.nativeAdFirst else if (namePosition == 1) nativeAd = AdManager.nativeAdSecond
                    // A cached ad at position 0 or 1 is also drawn with the medium layout here,
                    // because isBigA is passed as false. isApplyBg is passed through to choose the
                    // background.
                    loadNativeAd(
                        activity,
                        namePosition,
                        nativeAd,
                        myTemplate,
                        shimmerViewContainer,
                        frameNativeAd,
                        false,
                        isApplyBg
                    )
                } else {
                    if (AdRegistry.getAdManager(activity) != null) {
                        AdManager.setLayoutVisibility(myTemplate, false)
                    }
                }
            } else {
                if (AdRegistry.getAdManager(activity) != null) {
                    AdManager.setLayoutVisibility(myTemplate, false)
                }
            }
        } else {
            if (AdRegistry.getAdManager(activity) != null) {
                AdManager.setLayoutVisibility(myTemplate, false)
            }
        }
    }

    @JvmStatic
    fun requestNativeAd(activity: Activity?, namePosition: Int, nativeAdView: LinearLayout, shimmerViewContainer: ShimmerFrameLayout?,
                        frameNativeAd: FrameLayout?, isNativeAdBig: Boolean) {
        // Debug builds do nothing here, not even hiding the view.
        if (AdConfig.isDebug) {

        } else {
            if (shouldShowAd(
                    AdType.NATIVE_ADS,
                    namePosition
                )
            ) {
                if (isNetworkConnected(activity)) {
                    val adsManager = AdRegistry.getAdManager(activity)
                    // When there is no manager, which means a null activity before any manager was
                    // made, nothing happens and the view keeps its visibility.
                    adsManager?.let { adManager ->
                        val adFrame = frameNativeAd
                        try {
                            if (activity != null && ConsentManager.defaultFactory.getConsentManager(
                                    activity.applicationContext
                                ).canRequestAds() && AdConfig.adsEnabled
                            ) {

                                // The shimmer is shown before the request. The listeners take over
                                // its visibility afterwards.
                                AdManager.setShimmerVisibility(shimmerViewContainer, true)

                                // Every call builds a new AdLoader for the manager's native unit
                                // id and skips the cached slots. The loaded ad goes straight to
                                // NativeAdLoadedListener with the target views and the size flag.
                                val adLoader = AdLoader.Builder(activity, adManager.nativeAdUnitId)
                                    .forNativeAd(
                                        NativeAdLoadedListener(
                                            adManager,
                                            activity,
                                            nativeAdView,
                                            shimmerViewContainer,
                                            adFrame,
                                            isNativeAdBig
                                        )
                                    )
                                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                                    .withAdListener(ShimmerAdListener(adManager, shimmerViewContainer, nativeAdView, 1))
                                    .build()
                                adLoader.loadAd(AdRequest.Builder().build())
                                // Returning skips the hide below, which runs only when consent or
                                // adsEnabled blocks the request.
                                return
                            }
                            AdManager.setLayoutVisibility(nativeAdView, false)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    if (AdRegistry.getAdManager(activity) != null) {
                        AdManager.setLayoutVisibility(nativeAdView, false)
                    }
                }
            } else {
                if (AdRegistry.getAdManager(activity) != null) {
                    AdManager.setLayoutVisibility(nativeAdView, false)
                }
            }
        }
    }

    @JvmStatic
    fun showHomeNativeAd(
        activity: MainActivity, myTemplate: LinearLayout, shimmerViewContainer: ShimmerFrameLayout?,
        frameNativeAd: FrameLayout?
    ) {
        // This follows showNativeAd but is fixed to position 0, takes a MainActivity, and skips
        // everything in debug builds.
        if (AdConfig.isDebug) {
        } else {
            if (AdConfig.adsEnabled) {
                if (shouldShowAd(AdType.NATIVE_ADS, 0)) {
                    if (isNetworkConnected(activity)) {

                        // The home screen always uses slot 0, the big layout and the main
                        // background.
                        loadNativeAd(
                            activity,
                            0,
                            AdManager.nativeAdFirst,
                            myTemplate,
                            shimmerViewContainer,
                            frameNativeAd,
                            true,
                            true
                        )
                    } else {
                        if (AdRegistry.getAdManager(activity) != null) {
                            AdManager.setLayoutVisibility(myTemplate, false)
                        }
                    }
                } else {
                    if (AdRegistry.getAdManager(activity) != null) {
                        AdManager.setLayoutVisibility(myTemplate, false)
                    }
                }
            } else {
                if (AdRegistry.getAdManager(activity) != null) {
                    AdManager.setLayoutVisibility(myTemplate, false)
                }
            }
        }
    }

    fun populateNativeAdView(
        activity: Activity?,
        nativeHomeAd: NativeAd,
        nativeAdView: NativeAdView,
        cardView: LinearLayout,
        shimmerViewContainer: ShimmerFrameLayout?,
        adFrameLay: FrameLayout?,
        isNativeAdBig: Boolean
    ) {
        if (AdConfig.isDebug) {
        }
        // A null activity leaves every view untouched.
        if (activity != null) {
            if (AdRegistry.getAdManager(activity) != null) {
                // Content is bound into nativeAdView first. The shimmer is then hidden whether or
                // not a frame was supplied.
                AdManager.populateNativeAdView(nativeHomeAd, nativeAdView, isNativeAdBig)
            }
            if (AdRegistry.getAdManager(activity) != null) {
                AdManager.setShimmerVisibility(shimmerViewContainer, false)
            }
            // The ad view is attached, and the card made visible, only when a frame is supplied.
            // Clearing the frame first keeps at most one ad view in it.
            if (adFrameLay != null) {
                adFrameLay.removeAllViews()

                adFrameLay.addView(nativeAdView)

                adFrameLay.visibility = View.VISIBLE
                if (AdRegistry.getAdManager(activity) != null) {
                    AdManager.setLayoutVisibility(cardView, true)
                }
            }
        }
    }

    /**
     * Slot 0 is preloaded for the main page. Slot 1 is preloaded for the intro only while the
     * intro is neither completed in AdConfig nor marked shown in preferences.
     */
    fun showStartupAds(activity: AppCompatActivity?) {
        try {
            if (AdConfig.showMainPageAds) {
                preloadNativeAd(activity, 0)
            }
            if (AdConfig.showIntroAds) {
                // A null activity throws on the !! and the catch ends the call. Slot 0 was already
                // skipped in that case, because preloadNativeAd ignores a null activity.
                val sharedPref =
                    activity!!.getSharedPreferences("pref_control_center", Context.MODE_PRIVATE)
                sharedPref.edit()
                val isIntroScreenShown =
                    sharedPref.getBoolean("is_intro_screen_shown", false)
                if (!AdConfig.introCompleted && !isIntroScreenShown) {
                    preloadNativeAd(activity, 1)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showInterstitialWithFrequency(
        mainActivity: Activity?, namePosition: Int,
        resultCallback: ResultCallback?
    ) {
        try {
            if (mainActivity != null && ConsentManager.defaultFactory.getConsentManager(
                    mainActivity.applicationContext
                ).canRequestAds() && AdConfig.adsEnabled
            ) {
                // When offline, the call falls through to the single false result below.
                if (isNetworkConnected(mainActivity)) {
                    if (AdConfig.alwaysShowInterstitial) {
                        if (shouldShowAd(
                                AdType.INTERSTITIAL_ADS,
                                namePosition
                            )
                        ) {
                            // Show only on every (frequency + 1)-th eligible request
                            AdConfig.interstitialCount = AdConfig.interstitialCount + 1
                            // With frequency 2 and a count starting at 0, eligible calls move it
                            // to 1, then 2, then 3, which resets it to 0 and shows the ad. So the
                            // 3rd, 6th, 9th and later eligible calls show.
                            if (AdConfig.interstitialCount > AdConfig.interstitialFrequency) {
                                AdConfig.interstitialCount = 0
                            }
                            if (AdConfig.interstitialCount == 0) {
                                showInterstitialAd(mainActivity, resultCallback)
                                return
                            }
                        }
                    } else {
                        // Without alwaysShowInterstitial, the random draw in shouldShowAd decides
                        // alone and the count is left untouched.
                        if (shouldShowAd(
                                AdType.INTERSTITIAL_ADS,
                                namePosition
                            )
                        ) {
                            showInterstitialAd(mainActivity, resultCallback)
                            return
                        }
                    }
                }
            }
            // Every path that does not hand off to showInterstitialAd reports false here exactly
            // once. The early returns skip it because that path reports through its own callbacks.
            resultCallback?.onResult(false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            resultCallback?.onResult(false)
        }
    }

    fun showInterstitialAd(activity: Activity?, resultCallback: ResultCallback?) {
        // A null activity with no manager made yet reports false straight away through the elvis
        // at the end.
        val adManager: AdManager? = AdRegistry.getAdManager(activity)
        adManager?.let { manager ->
            val TAG = manager.tag
            try {
                if (AdConfig.isDebug) {
                }

                Log.e(TAG, "SHOW_INTERSTITIAL_AD 2 >>> " + true)
                // No interstitial is shown while an app-open ad is on screen.
                if (!AppOpenManager.isShowingAd) {
                    Random().nextInt(1)
                    Log.e(TAG, "SHOW_INTERSTITIAL_AD 3 >>> " + (manager.interstitialAd != null))
                    manager.interstitialAd?.let { interstitialAd ->
                        if (!manager.loaded || manager.rewardedLoading || manager.interstitialLoading) {
                            resultCallback?.onResult(false)
                            return
                        }
                        // The callback is attached before show() so dismissal and failure reach
                        // resultCallback. The ad is shown on manager.activity, not on the activity
                        // passed in.
                        interstitialAd.fullScreenContentCallback =
                            InterstitialFullScreenCallback(resultCallback, manager)
                        // A null manager.activity throws on the !!, and the catch turns that into
                        // a false result.
                        manager.interstitialAd?.show(manager.activity!!)
                        return
                    } ?: run {
                        // With no ad in hand, a load starts only if the manager has an
                        // interstitial unit id. This request still reports false, so the caller
                        // carries on without an ad.
                        if (!isBlank(manager.interstitialAdUnitId)) {
                            AdManager.loadInterstitialAd(manager)
                        }
                        resultCallback?.onResult(false)
                    }
                } else {
                    resultCallback?.onResult(false)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                resultCallback?.onResult(false)
            }
        } ?: resultCallback?.onResult(false)

    }

}

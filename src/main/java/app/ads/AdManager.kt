/*
 * AdManager loads and shows Google Mobile Ads units for one activity: an adaptive banner, native
 * ads and interstitials. Each load first checks ConsentManager's canRequestAds and AdHelper's
 * network check, and uses unit ids stored by setAdUnitIds. loadNativeAd drives an AdLoader whose
 * listener hides a shimmer placeholder when loading ends, and populateNativeAdView binds a
 * NativeAd's assets into a NativeAdView. The companion keeps two static native ad slots, addressed
 * by id 0 and 1, which loadNativeAd clears when offline. Most methods catch and print any
 * exception instead of passing it on.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.garlazo.iphone.controlcenter.alarm.R
import app.ads.AdHelper.isNetworkConnected

/**
 * A null activity makes loadInterstitialAd do nothing, and makes loadNativeAd and
 * loadAdaptiveBanner hide their shimmer or banner views instead of loading.
 */
class AdManager(@JvmField val activity: Activity?) {
    @JvmField
    val tag: String = AdManager::class.java.simpleName

    @JvmField
    var loaded: Boolean = false
    /**
     * loadInterstitialAd requests a new ad only while this is null, so a stored ad blocks further
     * loads.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null
    @JvmField
    var adaptiveBannerAdUnitId: String = ""
    @JvmField
    var interstitialAdUnitId: String = ""
    @JvmField
    var nativeAdUnitId: String = ""
    @JvmField
    var appOpenAdUnitId: String = ""
    @JvmField
    var rewardedAdUnitId: String = ""
    /**
     * Set true just before InterstitialAd.load, so a second loadInterstitialAd call made before
     * the result arrives is skipped.
     */
    @JvmField
    var interstitialLoading: Boolean = false
    @JvmField
    var rewardedLoading: Boolean = false
    @JvmField
    var retryCount: Int = 0

    companion object {
        @JvmField
        var instance: AdManager? = null
        /**
         * Slot for id 0; nativeAdSecond below is the slot for id 1. As companion fields they are
         * shared by every AdManager and outlive any one of them.
         */
        @JvmField
        var nativeAdFirst: NativeAd? = null
        @JvmField
        var nativeAdSecond: NativeAd? = null
        /**
         * isMotherLayout true also wires the R.id.mediaView MediaView with center-crop scaling, so
         * a layout without that view must pass false or the failed cast stops binding before any
         * asset is filled. A missing optional asset hides its view: INVISIBLE keeps the space,
         * GONE collapses it. Any exception, such as a missing headline view, is caught and
         * printed, leaving the view partly filled.
         */
        @JvmStatic
        fun populateNativeAdView(
            nativeAd2: NativeAd,
            nativeAdView: NativeAdView,
            isMotherLayout: Boolean
        ) {
            try {
                if (isMotherLayout) {
                    val mediaView = nativeAdView.findViewById<View>(R.id.mediaView) as MediaView
                    nativeAdView.setMediaView(mediaView)
                    nativeAdView.mediaView?.setMediaContent(nativeAd2.mediaContent)
                    nativeAdView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                }

                // Registering these children tells the SDK which views are ad assets; the headline
                // view is required, since the !! below throws when it is missing.
                nativeAdView.headlineView = nativeAdView.findViewById(R.id.adTitle)
                nativeAdView.bodyView = nativeAdView.findViewById(R.id.adDescription)
                nativeAdView.callToActionView = nativeAdView.findViewById(R.id.callToAction)
                nativeAdView.iconView = nativeAdView.findViewById(R.id.adIcon)
                nativeAdView.advertiserView = nativeAdView.findViewById(R.id.adAdvertiser)

                (nativeAdView.headlineView as TextView?)!!.text = nativeAd2.headline

                // A null body leaves the view INVISIBLE, so the card keeps its height.
                if (nativeAd2.body == null) {
                    nativeAdView.bodyView!!.visibility = View.INVISIBLE
                } else if (nativeAdView.bodyView != null) {
                    nativeAdView.bodyView?.visibility = View.VISIBLE
                    (nativeAdView.bodyView as TextView?)!!.text = nativeAd2.body
                }

                if (nativeAd2.callToAction == null) {
                    nativeAdView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView?.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as Button?)!!.text = nativeAd2.callToAction
                }

                // A missing icon is GONE, so the text beside it can take the freed space.
                if (nativeAd2.icon == null) {
                    nativeAdView.iconView?.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView?)!!.setImageDrawable(nativeAd2.icon?.drawable)
                    (nativeAdView.iconView as ImageView?)!!.visibility = View.VISIBLE
                }

                if (nativeAd2.advertiser == null) {
                    if (nativeAdView.advertiserView != null) {
                        nativeAdView.advertiserView?.visibility = View.GONE
                    }
                } else if (nativeAdView.advertiserView != null) {
                    (nativeAdView.advertiserView as TextView?)!!.text = nativeAd2.advertiser
                    (nativeAdView.advertiserView as TextView?)!!.visibility = View.VISIBLE
                }

                // starRating is a Double, converted to Float for the RatingBar with 0 as a
                // fallback; a missing rating hides the bar but keeps its space.
                if (nativeAd2.starRating == null) {
                    if (nativeAdView.starRatingView != null) {
                        nativeAdView.starRatingView?.visibility = View.INVISIBLE
                    }
                } else if (nativeAdView.starRatingView != null) {
                    (nativeAdView.starRatingView as RatingBar?)!!.rating = nativeAd2.starRating?.toFloat() ?: 0f
                    nativeAdView.starRatingView?.visibility = View.VISIBLE
                }

                // Comes after every asset view is registered and filled, so the SDK ties those
                // views to this ad.
                nativeAdView.setNativeAd(nativeAd2)

                val mediaContent = nativeAd2.mediaContent
                val vc = mediaContent?.videoController

                // Only ads with video content get a lifecycle callback, and VideoEndListener is
                // handed the controller itself.
                if (vc != null && vc.hasVideoContent()) {
                    vc.videoLifecycleCallbacks = VideoEndListener(vc)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Loads only when consent allows requests, the network is up, no interstitial is stored
         * and none is loading; otherwise it returns silently. The result goes to an
         * InterstitialLoadCallback built with this manager and true.
         */
        @JvmStatic
        fun loadInterstitialAd(admanager: AdManager) {
            try {
                admanager.activity?.let {
                    if (ConsentManager.getInstance(it.applicationContext).canRequestAds() &&
                        isNetworkConnected(it) &&
                        admanager.interstitialAd == null &&
                        !admanager.interstitialLoading) {

                        admanager.interstitialLoading = true

                        val adRequest = AdRequest.Builder().build()

                        InterstitialAd.load(
                            it,
                            admanager.interstitialAdUnitId,
                            adRequest,
                            InterstitialLoadCallback(admanager, true)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Shows or hides the banner container and its frame together; txtReserved, which holds the
         * banner's height, is hidden in both cases.
         */
        @JvmStatic
        fun setBannerVisibility(
            visible: Boolean,
            loutBannerAds: LinearLayout,
            frameLayout: FrameLayout,
            txtReserved: TextView
        ) {
            try {
                if (visible) {
                    loutBannerAds.visibility = View.VISIBLE
                    frameLayout.visibility = View.VISIBLE
                } else {
                    loutBannerAds.visibility = View.GONE
                    frameLayout.visibility = View.GONE
                }
                txtReserved.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A null layout is a no-op. GONE rather than INVISIBLE means a hidden card takes no space.
         */
        @JvmStatic
        fun setLayoutVisibility(layout: LinearLayout?, visible: Boolean) {
            try {
                if (layout == null) return

                if (visible) {
                    layout.visibility = View.VISIBLE
                } else {
                    layout.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The shimmer animation starts only when shown and stops when hidden, so a hidden
         * placeholder does not keep animating.
         */
        @JvmStatic
        fun setShimmerVisibility(layout: ShimmerFrameLayout?, visible: Boolean) {
            if (layout == null) return

            try {
                if (visible) {
                    layout.startShimmer()
                    layout.visibility = View.VISIBLE
                } else {
                    layout.stopShimmer()
                    layout.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With consent and network it shows the shimmer and starts an AdLoader whose ads go to
     * CachedNativeAdListener(id, holder). With consent but no network it clears slot id (other ids
     * than 0 and 1 touch nothing) and leaves the shimmer as it is. Without an activity or consent
     * it hides the shimmer. context must be non-null once the network check passes, because the
     * builder uses context!!.
     */
    fun loadNativeAd(
        context: Context?,
        id: Int,
        idLayShimmer: ShimmerFrameLayout?,
        mNativeAdHolder: NativeAdHolder?
    ) {
        try {
            if (activity != null && ConsentManager.getInstance(activity.applicationContext)
                    .canRequestAds()
            ) {
                if (isNetworkConnected(context)) {
                    setShimmerVisibility(idLayShimmer, true)
                    val builder = AdLoader.Builder(context!!, nativeAdUnitId)
                        .forNativeAd(CachedNativeAdListener(id, mNativeAdHolder))
                        .withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(p0: LoadAdError) {
                                setShimmerVisibility(idLayShimmer, false)
                                // The card goes too, as ShimmerAdListener's mode 0 does.
                                mNativeAdHolder?.let { setLayoutVisibility(it.layout, false) }
                            }

                            override fun onAdLoaded() {
                                setShimmerVisibility(idLayShimmer, false)
                            }
                        })

                    // Native video creatives start muted.
                    val vo = VideoOptions.Builder()
                        .setStartMuted(true)
                        .build()

                    val options = NativeAdOptions.Builder()
                        .setVideoOptions(vo)
                        .build()

                    builder.withNativeAdOptions(options)

                    val adLoader = builder.build()
                    adLoader.loadAd(AdRequest.Builder().build())
                    return
                }
                // Without a connection the cached native ad for this slot is dropped
                if (id == 0) {
                    nativeAdFirst = null
                } else if (id == 1) {
                    nativeAdSecond = null
                }
                return
            }
            setShimmerVisibility(idLayShimmer, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must run before the load methods, which read these fields at request time.
     */
    fun setAdUnitIds(
        strAdaptiveBannerAdsId: String,
        strInterstitialAdsId: String,
        strNativeAdsId: String,
        strAppOpensAdsId: String,
        strRewardedAdsId: String
    ) {
        this.adaptiveBannerAdUnitId = strAdaptiveBannerAdsId
        this.interstitialAdUnitId = strInterstitialAdsId
        this.nativeAdUnitId = strNativeAdsId
        this.appOpenAdUnitId = strAppOpensAdsId
        this.rewardedAdUnitId = strRewardedAdsId
    }

    /**
     * With consent and AdConfig.ENABLE_ADMOB_ADAPTIVE_BANNER on, the container shows txtReserved
     * at the banner's height while the AdView loads into the hidden frame, and BannerAdListener,
     * given all three views, handles the outcome. With consent but the flag off it returns without
     * touching the views. With no activity or no consent it hides everything.
     */
    fun loadAdaptiveBanner(
        loutBannerAds: LinearLayout,
        frameLayout: FrameLayout,
        txtReserved: TextView
    ) {
        try {
            if (activity != null && ConsentManager.getInstance(activity.applicationContext)
                    .canRequestAds()
            ) {
                if (AdConfig.ENABLE_ADMOB_ADAPTIVE_BANNER) {
                    loutBannerAds.visibility = View.VISIBLE
                    frameLayout.visibility = View.GONE
                    txtReserved.visibility = View.VISIBLE
                    val adView: BaseAdView = AdView(activity)

                    val display = activity.windowManager.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val density = outMetrics.density
                    // The frame's width is used, falling back to the screen width when the frame
                    // is not laid out yet and reports 0.
                    var adWidthPixels = frameLayout.width.toFloat()
                    if (adWidthPixels == 0f) {
                        adWidthPixels = outMetrics.widthPixels.toFloat()
                    }
                    // Adaptive sizes take dp: a 1080 px screen at density 2.75 gives 1080 / 2.75 =
                    // 392.7, truncated to 392 dp.
                    val adWidth = (adWidthPixels / density).toInt()
                    val adSize =
                        AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth)
                    adView.setAdSize(adSize)

                    // Reserve the banner's height, converted from dp to pixels
                    run {
                        val params = txtReserved.layoutParams
                        // The ad height is in dp; adding 0.5 before truncating rounds to the
                        // nearest pixel, so 61 dp at density 2.75 is 167.75 + 0.5 = 168 px. If the
                        // density lookup throws, the dp value is used unchanged as pixels.
                        var height = adSize.getHeight()
                        try {
                            val scale =
                                (activity?.resources?.displayMetrics?.density)!!
                            height = (height * scale + 0.5f).toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        params.height = height
                    }

                    adView.adUnitId = adaptiveBannerAdUnitId
                    adView.loadAd(AdRequest.Builder().build())
                    // Emptying the frame first means a repeated call leaves only the newest AdView
                    // inside it.
                    frameLayout.removeAllViews()
                    frameLayout.addView(adView)
                    adView.adListener = BannerAdListener(
                        this,
                        loutBannerAds,
                        frameLayout,
                        txtReserved
                    )
                }
                return
            }
            setBannerVisibility(false, loutBannerAds, frameLayout, txtReserved)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Runs the main settings screen of the control-center overlay app. onCreate shows an interstitial,
 * then builds the view binding and a custom action bar. It also fills blank ad unit ids from
 * string resources, sets up the in-house more-apps grid, requests consent, registers the
 * overlay-permission launcher and wires the switches and menu rows. The on/off switch and
 * startOverlayService share one saved boolean under prefUtility.tag: on saves true and starts
 * CCAppService after the overlay permission check, off saves false and stops it. The static
 * instance points at the live activity from onCreate to onDestroy, and onBackPressed gates exit
 * behind a rating dialog and a two-press timer.
 */
package com.garlazo.iphone.controlcenter.alarm.ui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager

import com.github.iielse.switchbutton.SwitchView
import com.google.android.ump.ConsentInformation
import com.garlazo.iphone.controlcenter.alarm.R
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAppService

import org.json.JSONObject

import app.ads.AdConfig
import app.ads.AdHelper
import app.ads.ConsentManager
import app.content.CallbackAdapter
import app.ui.adapter.MoreAppsAdapter
import app.ui.handlers.MainMenuClickListener
import consent.ConsentCallback
import databinding.ActivityMainBinding
import app.rating.RatingDialog
import registry.AdRegistry
import app.services.AppConfig
import app.services.EventType
import app.services.PrefUtility
import events.ColorChangeEvent
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils
import callback.NoOpResultCallback

/**
 * Holds the binding, preference helper and launcher that the listeners set up in onCreate rely on;
 * all of them are assigned in onCreate before any listener can fire.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate right before setContentView; since it is lateinit, reading it earlier
     * throws.
     */
    lateinit var binding: ActivityMainBinding
    @JvmField
    val logTag = "MainActivity"
    /**
     * Backs both switches; its prefs value is cast to SharedPreferences at every read and write.
     */
    lateinit var prefUtility: PrefUtility
    /**
     * Stays null until registerForActivityResult runs in onCreate, so a startOverlayService call
     * before that would skip the permission launch.
     */
    var overlayPermissionLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField
    var backPressedOnce: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentContext: Context = this@MainActivity

        // Runs before the layout is set, with frequency argument 0; NoOpResultCallback discards
        // its result.
        AdHelper.showInterstitialWithFrequency(this, 0, NoOpResultCallback())

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Published before the rest of setup, so code reading instance during onCreate sees an
        // activity whose views are not yet wired.
        instance = this

        prefUtility = PrefUtility(this)

        try {
            // A failure while building the custom action bar is only printed, and the default bar
            // stays; the title comes from all_in_app_name, not from the activity label.
            this.setSupportActionBar(this@MainActivity.findViewById<Toolbar>(R.id.toolBar))
            this.supportActionBar?.setDisplayShowCustomEnabled(true)
            this.supportActionBar?.setDisplayShowTitleEnabled(false)
            this.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            val view: View = LayoutInflater.from(this)
                .inflate(R.layout.layout_item_actionbar, null)
            val title: TextView = view.findViewById<TextView>(R.id.txtActionBarTitle) as TextView
            title.text = resources.getString(R.string.all_in_app_name)
            this.supportActionBar?.setCustomView(view)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Ads are switched off globally here, before the manager's unit ids are filled in.
        AdConfig.isEnabled = false
        // The run block is skipped when no manager is returned. Inside it, this is the manager, so
        // each blank id takes its string resource and ids already set are kept; for example, a
        // configured interstitial id stays while an empty banner id becomes BANNER_ADS.
        AdRegistry.getAdManager(this)?.run {
            val bn = resources.getString(R.string.BANNER_ADS)
            val inter = resources.getString(R.string.INTERSTITIAL_ADS)
            val native = resources.getString(R.string.NATIVE_ADS)
            val appOpen = resources.getString(R.string.APP_OPEN_ADS)
            val reward: String = resources.getString(R.string.REWARD_VIDEO_ADS)
            // Fall back to the bundled ad unit ids where none are configured
            if (AdConfig.fillEmptyAdUnitIds) {
                if (AdHelper.isBlank(this.adaptiveBannerAdUnitId)) {
                    this.adaptiveBannerAdUnitId = bn
                }
                if (AdHelper.isBlank(this.interstitialAdUnitId)) {
                    this.interstitialAdUnitId = inter
                }
                if (AdHelper.isBlank(this.nativeAdUnitId)) {
                    this.nativeAdUnitId = native
                }
                if (AdHelper.isBlank(this.appOpenAdUnitId)) {
                    this.appOpenAdUnitId = appOpen
                }
                if (AdHelper.isBlank(this.rewardedAdUnitId)) {
                    this.rewardedAdUnitId = reward
                }
            }
        }

        try {
            //More Apps
            if (AdConfig.showInHouseMoreApps) {
                val moreApps = AppConfig.moreAppsList
                // Only a non-null but empty list triggers seeding; a null list skips it, and a
                // list that already has entries is used as is.
                if (moreApps != null && moreApps.size == 0) {
                    try {
                        // The built-in JSON is used only when extras has no keys, so extras loaded
                        // earlier take priority; addMoreAppsAds is called either way.
                        if (AdConfig.extras.length() == 0) {
                            AdConfig.extras =
                                JSONObject(
                                    "{\"IS_SHOW_IN_HOUSE_MORE_APP_ADS\":true,\"IN_HOUSE_ADS_INFO\":{\"MORE_APPS_ADS_LIST\":[{\"APP_ADS_PACKAGE_NAME\":\"com.iphonelauncher.ios16.launcher\",\"APP_ADS_TITLE_NAME\":\"IPhone Launcher\",\"APP_ADS_ICON_URL\":\"https://play-lh.googleusercontent.com/JpP8Qcqd3xCHr0hhDPSqEw9gWgyN9zPqL5p0VJ_mB-o3LMgP1NgqoiGs4jd-DxFC461e=s196-rw\"},{\"APP_ADS_PACKAGE_NAME\":\"com.iphone.camera.s23ultra.ios17\",\"APP_ADS_TITLE_NAME\":\"iPhone Camera iOS 16\",\"APP_ADS_ICON_URL\":\"https://play-lh.googleusercontent.com/Df3_ZBsyidxKoWlCNw338-h_5YumVUxjnEzNM_ndNcGECs7MTpoQwOwp1GTbd7dTlIKG=s196-rw\"},{\"APP_ADS_PACKAGE_NAME\":\"com.dynamicisland.notch.ios\",\"APP_ADS_TITLE_NAME\":\"Dynamic Island\",\"APP_ADS_ICON_URL\":\"https://play-lh.googleusercontent.com/t-kU2DuU9Y6zYuhbtfhsFGQaolcEtFm9OUuvzhixm2YS03xDhCOVljQ-nh6QQ2xGU-tr=s196-rw\"},{\"APP_ADS_PACKAGE_NAME\":\"com.iphonex.assistivetouch.ios.easytouch\",\"APP_ADS_TITLE_NAME\":\"Assistive Touch IPhone\",\"APP_ADS_ICON_URL\":\"https://play-lh.googleusercontent.com/K5bBMTPpXuRzZzBwjBFbAb1hi1wX8yajlgXX4o_KuuJNd9qKdscK87WmMfs-LUhAysk=s196-rw\"}]}}"
                                )
                        }
                        AppUtils.addMoreAppsAds()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Checked again because the seeding step above may have changed the list; the grid
                // uses two columns with nested scrolling off, so it scrolls with the page.
                if (AppConfig.moreAppsList.isNotEmpty()) {
                    binding.loutMoreApps.visibility = View.VISIBLE
                    binding.rvMoreAppsAdsList.isNestedScrollingEnabled = false
                    binding.rvMoreAppsAdsList.layoutManager = GridLayoutManager(this, 2)
                    binding.rvMoreAppsAdsList.adapter =
                        MoreAppsAdapter(this, AppConfig.moreAppsList)
                } else {
                    binding.loutMoreApps.visibility = View.GONE
                }
            } else {
                binding.loutMoreApps.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //UMP Init
        try {
            // The consent callback gets code 7, this activity and the manager; the completion
            // lambda refreshes the privacy row once the request finishes.
            ConsentManager.defaultFactory.getConsentManager(applicationContext).run {
                requestConsentInfo(
                    this@MainActivity, ConsentCallback(7, this@MainActivity, this), {
                        updatePrivacyOptionsVisibility()
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Register the launcher here in onCreate, because an activity can only register for
        // results before it is started. When the user comes back from the overlay settings screen,
        // CallbackAdapter goes on only if permission was granted; that screen is not opened again.
        overlayPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            CallbackAdapter(this@MainActivity, 0).onActivityResult(it)
        }
        // This must run after the launcher is assigned. Before then, overlayPermissionLauncher is
        // null and the launch call would silently do nothing. It runs only while the saved switch
        // is on.
        if ((prefUtility.prefs as SharedPreferences).getBoolean(prefUtility.tag, false)) {
            startOverlayService()
        }
        // Also called here, apart from the consent lambda, so the row reflects whatever consent
        // status is known at this point.
        updatePrivacyOptionsVisibility()

        // The switch starts from the same saved value that decided above whether the service
        // starts; it defaults to off.
        binding.switchTurnOn.isOpened =
            (prefUtility.prefs as SharedPreferences).getBoolean(prefUtility.tag, false)
        binding.switchTurnOn.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                // The view is toggled and the value saved before the event is sent, so listeners
                // handling CONTROL_CENTER_ON_OFF read the new value; on and off both send the same
                // event type.
                view?.toggleSwitch(true)
                (prefUtility.prefs as SharedPreferences).edit().putBoolean(prefUtility.tag, true).apply()
                AdRegistry.getEventBus()?.dispatcher?.onNext(ColorChangeEvent(EventType.CONTROL_CENTER_ON_OFF))
                // Without overlay permission this opens the settings page instead, while the
                // switch stays on and true stays saved.
                startOverlayService()
            }

            override fun toggleToOff(view: SwitchView?) {
                view?.toggleSwitch(false)
                (prefUtility.prefs as SharedPreferences).edit().putBoolean(prefUtility.tag, false).apply()
                AdRegistry.getEventBus()?.dispatcher?.onNext(ColorChangeEvent(EventType.CONTROL_CENTER_ON_OFF))
                // Stopping is unconditional; stopService just returns false when the service is
                // not running.
                stopService(Intent(currentContext, CCAppService::class.java))
            }
        })
        binding.loutBackground.setOnClickListener {
            // Each menu row passes its own index, 0 through 8, to MainMenuClickListener, which
            // picks the action; the privacy row uses 9 in updatePrivacyOptionsVisibility.
            MainMenuClickListener(this, 0).onClick(it)
        }

        binding.switchVibrateTurnOn.isOpened =
            (prefUtility.prefs as SharedPreferences).getBoolean(prefUtility.batteryPercentView as String, true)
        binding.switchVibrateTurnOn.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            // Only saves the value: unlike the main switch, it sends no event and starts no
            // service.
            override fun toggleToOn(view: SwitchView?) {
                view?.toggleSwitch(true)
                (prefUtility.prefs as SharedPreferences).edit().putBoolean(prefUtility.batteryPercentView as String, true).apply()
            }

            override fun toggleToOff(view: SwitchView?) {
                view?.toggleSwitch(false)
                (prefUtility.prefs as SharedPreferences).edit().putBoolean(prefUtility.batteryPercentView as String, false).apply()
            }
        })
        binding.loutSetPosition.setOnClickListener {
            MainMenuClickListener(this, 1).onClick(it)
        }
        binding.loutSetSize.setOnClickListener {
            MainMenuClickListener(this, 2).onClick(it)
        }
        binding.loutSelectColor.setOnClickListener {
            MainMenuClickListener(this, 3).onClick(it)
        }
        binding.loutSelectApps.setOnClickListener {
            MainMenuClickListener(this, 4).onClick(it)
        }
        binding.loutRateUs.setOnClickListener {
            MainMenuClickListener(this, 5).onClick(it)
        }
        binding.loutContactUs.setOnClickListener {
            MainMenuClickListener(this, 6).onClick(it)
        }
        binding.loutShare.setOnClickListener {
            MainMenuClickListener(this, 7).onClick(it)
        }
        binding.loutPrivacyPolicy.setOnClickListener {
            MainMenuClickListener(this, 8).onClick(it)
        }
    }

    fun startOverlayService() {
        // Without overlay permission, opens this app's own overlay settings page and returns; the
        // service is then started only through the launcher's result path.
        if (!Settings.canDrawOverlays(this@MainActivity)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + packageName)
            )
            overlayPermissionLauncher?.launch(intent)
        } else {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var isServiceRunning = false
            // The Int.MAX_VALUE limit lists every service the caller can see; on newer Android
            // versions only the app's own services are returned, which still includes
            // CCAppService.
            for (service: ActivityManager.RunningServiceInfo in manager.getRunningServices(
                Int.MAX_VALUE
            )) {
                if (CCAppService::class.java.name == service.service.className) {
                    isServiceRunning = true
                    break
                }
            }
            // Skipping the start when the service is found means repeated calls from onCreate and
            // the switch do not restart it; any exception from startService is only printed.
            if (!isServiceRunning) {
                try {
                    startService(Intent(this@MainActivity, CCAppService::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun updatePrivacyOptionsVisibility() {
        try {
            // The log line and the check below each fetch the consent manager separately and read
            // the same status.
            Log.e(
                logTag,
                "SHOW_HIDE_UMP_CONSENT_OPTION >>> " + (
                        ConsentManager.defaultFactory.getConsentManager(applicationContext).consentInfo.privacyOptionsRequirementStatus ==
                                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
            )
            // The row shows only when the config flag is on and the consent SDK reports privacy
            // options as REQUIRED; the click listener is set again on each call, replacing the
            // previous one.
            if (AdConfig.showPrivacyOptions && (ConsentManager.defaultFactory.getConsentManager(
                    applicationContext
                ).consentInfo.privacyOptionsRequirementStatus ==
                        ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
            ) {
                binding.loutMainUMPPrivacySettings.visibility = View.VISIBLE
                binding.loutUMPPrivacySettings.setOnClickListener {
                    MainMenuClickListener(this@MainActivity, 9).onClick(it)
                }
            } else {
                binding.loutMainUMPPrivacySettings.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        try {
            // While IS_SHOWN in the RATE preferences is false, every back press shows the rating
            // dialog and returns without exiting; this method never sets that flag itself.
            val sharedPreferences =
                getSharedPreferences("RATE", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            if (!sharedPreferences.getBoolean("IS_SHOWN", false)) {
                RatingDialog(this@MainActivity).show()
                return
            }
            if (backPressedOnce) {
                super.onBackPressed()
                return
            }
            // Example: a press at 0 s sets the flag and shows the toast, a second press at 1.5 s
            // exits, and a press at 2.5 s finds the flag cleared and starts the cycle again.
            backPressedOnce = true
            Toast.makeText(
                this,
                resources.getString(R.string.msg_back_exit),
                Toast.LENGTH_SHORT
            ).show()
            // Posted to the main looper so the reset runs on the UI thread; it is never cancelled,
            // so it may run after the activity is gone, where it only resets this field.
            Handler(Looper.getMainLooper()).postDelayed({
                backPressedOnce = false
            }, 2000)
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception the default back behavior runs, so the user can still leave the
            // screen.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only if it still points at this activity, so a newer instance set by a later
        // onCreate is not wiped when an older one is destroyed.
        if (instance === this) {
            instance = null
        }
    }

    companion object {
        /**
         * Static reference to the most recently created MainActivity, exposed to Java as a plain
         * field; it is null before the first onCreate and after that activity's onDestroy.
         */
        @JvmField
        var instance: MainActivity? = null
    }
}

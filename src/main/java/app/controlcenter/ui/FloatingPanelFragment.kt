/*
 * Builds and runs a floating control panel screen: it inflates the layout, looks up each required
 * child view by hand into a CcFloatingBinding, starts its entry animations and gives every tile
 * and slider a listener tagged with an integer code. System state flows in two ways. refreshStates
 * reads brightness, media volume, airplane mode, mobile data, Wi-Fi, Bluetooth, rotation lock,
 * flashlight and Do Not Disturb into each view's selected flag and then repaints from those flags.
 * The content observers, broadcast receivers and torch callback set up in registerListeners
 * deliver later changes. Listener setup and refreshing happen only after AppUtils.canWriteSettings
 * succeeds, and onDestroy undoes the registrations and stops the endless arrow animation.
 */
package app.controlcenter.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextClock
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.garlazo.iphone.controlcenter.alarm.R
import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel
import com.garlazo.iphone.controlcenter.alarm.ui.CCFloatingPanelActivity
import com.garlazo.iphone.controlcenter.alarm.ui.customview.CustomSliderVerticalView
import app.ads.AdHelper
import app.services.AppConfig
import app.services.ControlStateHelper
import app.services.PrefUtility
import databinding.CcFloatingBinding
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils
import android.text.TextUtils
import androidx.viewbinding.ViewBindings

class FloatingPanelFragment : Fragment() {

    @JvmField
    var controlHelper: ControlStateHelper?=null
    /**
     * Used in two places: onResume reads its clockView to set the clock format, and onDestroy
     * calls its unregisterReceivers.
     */
    var prefUtility: PrefUtility?=null
    /**
     * Set in onCreateView. refreshStates looks up its own AudioManager instead of reading this
     * field.
     */
    @JvmField
    var audioManager: AudioManager?=null
    /**
     * These stay null until registerListeners runs. They are built with codes 0, 1 and 2 and watch
     * the SCREEN_BRIGHTNESS URI, the whole Settings.System table URI and the
     * ACCELEROMETER_ROTATION URI. onDestroy unregisters only the ones that are non-null.
     */
    var brightnessObserver: SettingsObserver?=null
    var settingsObserver: SettingsObserver?=null
    var rotationObserver: SettingsObserver?=null
    /**
     * Built with codes 0, 1 and 2 for Wi-Fi network state, Bluetooth adapter state and
     * interruption-filter changes. Each stays null until registerListeners creates it.
     */
    var wifiReceiver: StateReceiver?=null
    var bluetoothReceiver: StateReceiver?=null
    var dndReceiver: StateReceiver?=null
    /**
     * Kept in a field because the animation repeats forever and only onDestroy cancels it.
     */
    var bounceAnimator: ObjectAnimator?=null

    /**
     * Assigned in onCreateView before any other step. Every method that touches a view depends on
     * that, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CcFloatingBinding



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_cc_floating, container, false)

        // Finds a required child of the inflated layout or fails with the missing id's name
        fun requireChild(id: Int): View {
            val child: View? = ViewBindings.findChildViewById(view, id)
            return child
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each lookup uses an unchecked cast, and none sits inside a try. A missing view, or one
        // of a different class, fails onCreateView outright before the binding exists.
        val imgAppSettings = requireChild(R.id.imgAppSettings) as ImageView
        val imgControlAirplaneMode = requireChild(R.id.imgControlAirplaneMode) as ImageView
        val imgControlBattery = requireChild(R.id.imgControlBattery) as ImageView
        val imgControlBluetooth = requireChild(R.id.imgControlBluetooth) as ImageView
        val imgControlCalculator = requireChild(R.id.imgControlCalculator) as ImageView
        val imgControlCamera = requireChild(R.id.imgControlCamera) as ImageView
        val imgControlCellularNetwork = requireChild(R.id.imgControlCellularNetwork) as ImageView
        val imgControlDnd = requireChild(R.id.imgControlDnd) as ImageView
        val imgControlFlashlight = requireChild(R.id.imgControlFlashlight) as ImageView
        val imgControlLock = requireChild(R.id.imgControlLock) as ImageView
        val imgControlRotation = requireChild(R.id.imgControlRotation) as ImageView
        val imgControlScreenShot = requireChild(R.id.imgControlScreenShot) as ImageView
        val imgControlTimer = requireChild(R.id.imgControlTimer) as ImageView
        val imgControlWifi = requireChild(R.id.imgControlWifi) as ImageView
        val imgDropDown = requireChild(R.id.imgDropDown) as ImageView
        val imgFavApps1 = requireChild(R.id.imgFavApps1) as ImageView
        val imgFavApps2 = requireChild(R.id.imgFavApps2) as ImageView
        val loutCalendar = requireChild(R.id.loutCalendar) as LinearLayout
        val loutControls = requireChild(R.id.loutControls) as LinearLayout
        val loutDndMode = requireChild(R.id.loutDndMode) as RelativeLayout
        val loutFavApps = requireChild(R.id.loutFavApps) as LinearLayout
        // The inflated view itself is the root, so the layout's top element must be a
        // LinearLayout.
        val root = view as LinearLayout
        val loutRoot = requireChild(R.id.loutRoot) as RelativeLayout
        val loutScreenMirroring = requireChild(R.id.loutScreenMirroring) as LinearLayout
        val loutScreenRotation = requireChild(R.id.loutScreenRotation) as RelativeLayout
        // This view is looked up only so that its presence and type are enforced. The result is
        // discarded and not passed to the binding.
        requireChild(R.id.loutSwipeInfo) as LinearLayout
        val sliderBrightness = requireChild(R.id.sliderBrightness) as CustomSliderVerticalView
        val sliderVoiceControl = requireChild(R.id.sliderVoiceControl) as CustomSliderVerticalView

        // Arguments bind by position. Many of them share the ImageView type, so swapping two still
        // compiles but wires the wrong views.
        binding = CcFloatingBinding(
            root, imgAppSettings, imgControlAirplaneMode,
            imgControlBattery, imgControlBluetooth, imgControlCalculator, imgControlCamera, imgControlCellularNetwork,
            imgControlDnd, imgControlFlashlight, imgControlLock, imgControlRotation, imgControlScreenShot,
            imgControlTimer, imgControlWifi, imgDropDown, imgFavApps1, imgFavApps2,
            loutCalendar, loutControls, loutDndMode, loutFavApps,
            loutRoot, loutScreenMirroring, loutScreenRotation, sliderBrightness,
            sliderVoiceControl
        )
        
        // requireActivity throws IllegalStateException when the fragment is detached. The isAdded
        // check avoids that, and the catch leaves controlHelper and audioManager null if the
        // constructor or the lookup fails.
        try {
            if (isAdded) {
                controlHelper = ControlStateHelper(requireActivity())
                audioManager =
                    requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (isAdded){
                // This block has its own try, so a failure here does not undo the helper and audio
                // manager set in the previous block.
                prefUtility = PrefUtility(activity, null)
                AppUtils.setPanelBackground(requireActivity(),binding.loutRoot)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The split is at API 28. For example, on API 27 the calculator tile shows and the
        // screenshot tile is hidden, and on API 30 it is the other way round. Both tiles still get
        // click listeners below, but only the visible one can be tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.imgControlCalculator.visibility = View.GONE
            binding.imgControlScreenShot.visibility = View.VISIBLE
        } else {
            binding.imgControlCalculator.visibility = View.VISIBLE
            binding.imgControlScreenShot.visibility = View.GONE
        }

        try {
            // This bounces the arrow 50 px down and back every 1000 ms, until onDestroy cancels it.
            val bounceAnimator: ObjectAnimator = ObjectAnimator.ofFloat(binding.imgDropDown, "translationY", 0.0f, 50.0f, 0.0f)
            bounceAnimator.duration = 1000
            bounceAnimator.repeatCount = ValueAnimator.INFINITE
            // The keyframes run 0 to 50 to 0, so each cycle ends where the next begins. RESTART
            // therefore loops with no visible jump.
            bounceAnimator.repeatMode = ValueAnimator.RESTART
            bounceAnimator.start()
            this.bounceAnimator = bounceAnimator
            if (isAdded) {
                // The zoom animation plays once on the controls container, and only while an
                // activity is available to load it.
                binding.loutControls.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_zoom))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (isAdded) {
                // The favourites row depends only on the list size. With exactly one app, the
                // first slot gets listener code 0. With exactly two, the slots get codes 1 and 2.
                // With zero or three or more apps, the row is made INVISIBLE and keeps its space;
                // for example, three saved apps hide the row entirely.
                var list = AppUtils.getCCFavAppsList(requireActivity())
                if (list.size == 1) {
                    binding.loutFavApps.visibility = View.VISIBLE
                    AppUtils.loadAppIcon(requireActivity(), list[0], binding.imgFavApps1)
                    binding.imgFavApps1.setOnClickListener(ModelClickListener(this@FloatingPanelFragment,  list[0],0))
                } else if (list.size == 2) {
                    binding.loutFavApps.visibility = View.VISIBLE
                    AppUtils.loadAppIcon(requireActivity(), list[0], binding.imgFavApps1)
                    AppUtils.loadAppIcon(requireActivity(), list[1], binding.imgFavApps2)
                    binding.imgFavApps1.setOnClickListener(ModelClickListener(this@FloatingPanelFragment, list[0],1))
                    binding.imgFavApps2.setOnClickListener(ModelClickListener(this@FloatingPanelFragment, list[1],2))
                } else {
                    binding.loutFavApps.visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each tile gets a ControlTileClickListener that receives only this fragment and an
        // integer. Across all fifteen calls the codes 0 to 14 are each used once, so the integer
        // alone tells the tiles apart, and changing one moves behaviour between tiles.
        binding.imgControlAirplaneMode.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,0))
        binding.imgControlCellularNetwork.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,6))
        binding.imgControlWifi.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,7))
        binding.imgControlBluetooth.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,8))
        binding.loutScreenRotation.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,9))
        binding.loutDndMode.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,10))

        // Both sliders share one listener class, told apart by code: 0 for brightness and 1 for
        // volume.
        binding.sliderBrightness.setOnBoxedPointsChangeListener(BrightnessVolumeListener( this@FloatingPanelFragment,0))
        binding.sliderVoiceControl.setOnBoxedPointsChangeListener(BrightnessVolumeListener( this@FloatingPanelFragment,1))

        binding.loutScreenMirroring.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,11))
        binding.loutCalendar.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,12))
        binding.imgControlFlashlight.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,13))
        binding.imgControlTimer.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,14))
        binding.imgControlCalculator.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,1))
        binding.imgControlScreenShot.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,2))
        binding.imgControlCamera.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,3))
        binding.imgAppSettings.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,4))
        binding.imgControlBattery.setOnClickListener(ControlTileClickListener( this@FloatingPanelFragment,5))

        // Listeners are registered here only when canWriteSettings(true, ...) returns true.
        // Otherwise onActivityResult registers them once the write-settings request succeeds. No
        // refresh happens here, because onResume runs after onCreateView and refreshes there.
        try {
            val granted = AppUtils.canWriteSettings(true, requireActivity())
            if (granted) {
                registerListeners()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is the same view that was inflated above, returned through the binding.
        return binding.root
    }

    /**
     * Collapsing works only when the host activity is a CCFloatingPanelActivity. Any other host
     * throws ClassCastException, which is caught and printed, and the panel stays as it is.
     */
    fun closePanel() {
        try {
            if (isAdded){
                (requireActivity() as CCFloatingPanelActivity).collapsePanel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Most steps have their own try, so one failing registration does not stop the rest. Every
     * observer gets a main-looper Handler, so its callbacks run on the UI thread. Each call
     * creates new observer and receiver objects and stores them in the fields.
     */
    fun registerListeners() {

        try {
            // If the brightness observer fails to build, the settings and rotation observers below
            // are still created. The null checks then skip only the brightness registration.
            brightnessObserver = SettingsObserver(this, Handler(Looper.getMainLooper()),0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            settingsObserver = SettingsObserver(this, Handler(Looper.getMainLooper()) ,1)
            rotationObserver = SettingsObserver(this, Handler(Looper.getMainLooper()) ,2)

            try {
                if (brightnessObserver!=null) {
                    // With notifyForDescendants set to false, each observer is told only about
                    // changes reported for its exact URI.
                    requireContext().contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, brightnessObserver!!)
                }
                if (settingsObserver!=null) {
                    requireContext().contentResolver.registerContentObserver(Settings.System.CONTENT_URI, false, settingsObserver!!)
                }
                if (rotationObserver!=null) {
                    requireContext().contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, rotationObserver!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                wifiReceiver = StateReceiver(this, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (wifiReceiver!=null) {
                    requireContext().registerReceiver(wifiReceiver, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This constructor sits outside any inner try. If it throws, control jumps to the
            // outer catch and skips the DND receiver and the torch callback.
            bluetoothReceiver = StateReceiver( this,1)
            try {
                requireContext().registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                dndReceiver = StateReceiver( this,2)
                if (isAdded){
                    // This receiver is registered on the activity, and only while the fragment is
                    // added.
                    requireActivity().registerReceiver(dndReceiver, IntentFilter(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {
                // The torch callback is registered only when the helper exposes one. Passing a
                // null handler makes CameraManager deliver callbacks on the calling thread's
                // looper, which is the main thread here.
                if (controlHelper?.torchCallback!=null) {
                    val cameraManager = controlHelper!!.activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    cameraManager.registerTorchCallback(controlHelper!!.torchCallback!!, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The ad counter is incremented on every call, even when an empty package name skips the launch
     * or no launch intent is found.
     */
    fun openApp(appItem: MyAppDetailsModel) {
        try {
            AdHelper.incrementAdCounter()
            if (!TextUtils.isEmpty(appItem.packageName)) {
                // The panel collapses before the launch is attempted, so it closes even when
                // AppUtils.getLaunchIntent returns null.
                closePanel()

                if (isAdded){
                    var intent = AppUtils.getLaunchIntent(appItem.packageName) ?: return
                    // CLEAR_TASK works only together with NEW_TASK. Together they start the target
                    // app in a fresh task that clears any activities it already had.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    requireActivity().startActivity(intent)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only DND taps call this, through handleLayoutClick with fromUser true. The scale pivot is at
     * the view's left edge and bottom (0, 1 relative to self). Over 500 ms the icon shrinks from
     * full size to 60% toward that corner, and over 800 ms it fades in from transparent with a
     * decelerating curve.
     */
    fun playPulseAnimation() {
        try {
            val scaleAnimation = ScaleAnimation(
                1.0f, 0.6f, 1.0f, 0.6f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f
            )
            scaleAnimation.repeatMode = ScaleAnimation.REVERSE
            scaleAnimation.duration = 500
            scaleAnimation.setAnimationListener(AnimationNoOpListener())

            val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
            alphaAnimation.setInterpolator(DecelerateInterpolator())
            alphaAnimation.duration = 800

            // Passing false to AnimationSet lets each child keep its own interpolator and duration
            // instead of sharing one.
            val animationSet = AnimationSet(false)
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnimation)

            binding.imgControlDnd.startAnimation(animationSet)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The colours come from the view's id and its selected flag, which refreshStates sets
     * beforehand. Airplane, cellular, Wi-Fi and Bluetooth use a coloured round background with a
     * white tint when selected, and gray with black when not. For example, Wi-Fi selected gives
     * blue and white. The flashlight uses a different pair, and any other id returns with nothing
     * changed.
     */
    fun updateToggleIcon(imageView: ImageView) {
        try {
            var targetColor: Int
            when (imageView.id) {
                R.id.imgControlAirplaneMode, R.id.imgControlBluetooth, R.id.imgControlCellularNetwork, R.id.imgControlWifi -> {
                    if (imageView.isSelected) {
                        when (imageView.id) {
                            R.id.imgControlAirplaneMode -> { // Bg Orange
                                imageView.setBackgroundResource(R.drawable.bg_round_orange)
                            }

                            R.id.imgControlCellularNetwork -> { // Bg Green
                                imageView.setBackgroundResource(R.drawable.bg_round_green)
                            }

                            else -> { // Bg Blue
                                imageView.setBackgroundResource(R.drawable.bg_round_blue)
                            }
                        }
                        // If the fragment has detached, the background has already changed but the
                        // tint below is skipped.
                        if (!isAdded){
                            return
                        }
                        targetColor = ContextCompat.getColor(requireActivity(), R.color.white)
                    } else {
                        imageView.setBackgroundResource(R.drawable.bg_round_img_unselected_gray)
                        if (!isAdded){
                            return
                        }
                        targetColor = ContextCompat.getColor(requireActivity(), R.color.black)
                    }
                }
                R.id.imgControlFlashlight -> {
                    if (requireActivity() == null || !isAdded){
                        return
                    }
                    if (imageView.isSelected) {
                        imageView.setBackgroundResource(R.drawable.bg_cc_selected)
                        targetColor = ContextCompat.getColor(requireActivity(), R.color.color_969696)
                    } else {
                        imageView.setBackgroundResource(R.drawable.bg_cc_unselected)
                        targetColor = ContextCompat.getColor(requireActivity(), R.color.white)
                    }
                }
                else -> return
            }

            // This runs only when a branch assigned targetColor. Every path that did not assign it
            // has returned already.
            imageView.setColorFilter(targetColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * fromUser chooses between an animated user response and a direct repaint. refreshStates sets
     * the rotation layout's selected flag to isAutoRotateOff, so selected means rotation is
     * locked. For example, with auto-rotate off a refresh calls updateRotationState(true), which
     * paints the tile red. A user tap on the same selected tile instead runs the short wobble
     * through animateRotation(false).
     */
    fun handleLayoutClick(layout: RelativeLayout, fromUser: Boolean) {
        try {
            when (layout.id) {
                R.id.loutScreenRotation -> {
                    if (requireActivity() == null){
                        return
                    }
                    if (isAdded) {
                        if (layout.isSelected) {
                            if (fromUser) {
                                animateRotation(false)
                            } else {
                                updateRotationState(true)
                            }
                        } else {
                            if (fromUser) {
                                animateRotation(true)
                            } else {
                                updateRotationState(false)
                            }
                        }
                    }
                }

                R.id.loutDndMode -> {
                    if (requireActivity() == null){
                        return
                    }
                    if (isAdded) {
                        if (fromUser) {
                            playPulseAnimation()
                        }
                        // The DND layout's current selected flag goes straight into the repaint,
                        // whether or not the pulse played.
                        updateDndState(layout.isSelected())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When lock is true, the rotation icon spins a full 360 degrees around its centre in 700 ms.
     * When lock is false, it turns 30 degrees in 200 ms. AnimationEndListener receives the same
     * lock flag, and the animation is linear in both cases.
     */
    fun animateRotation(lock: Boolean) {
        try {
            val animation: RotateAnimation
            if (lock){
                animation = RotateAnimation(
                    0f, 360f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f
                )
                animation.duration = 700
            } else{
                animation = RotateAnimation(
                    0f,
                    30f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f
                )
                animation.repeatMode = RotateAnimation.REVERSE
                animation.duration = 200
            }

            animation.interpolator =  LinearInterpolator()
            animation.setAnimationListener(AnimationEndListener(this, lock))

            binding.imgControlRotation.startAnimation(animation)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When lock is true, the rotation icon and the lock icon are tinted red and the tile gets the
     * selected background. When lock is false, both icons turn white and the tile gets the
     * unselected background.
     */
    fun updateRotationState(lock: Boolean) {
        if (!isAdded){
            return
        }
        try {
            if (lock) {
                binding.imgControlRotation.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.color_ff0000))
                binding.imgControlLock.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.color_ff0000))
                binding.loutScreenRotation.setBackgroundResource(R.drawable.bg_cc_selected)
            } else {
                binding.imgControlRotation.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white))
                binding.imgControlLock.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white))
                binding.loutScreenRotation.setBackgroundResource(R.drawable.bg_cc_unselected)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When isEnabled is true, the DND icon is tinted with the purple-blue colour resource and the
     * tile gets the selected background. When it is false, the icon turns white and the tile gets
     * the unselected background.
     */
    fun updateDndState(isEnabled: Boolean) {
        if (!isAdded){
            return
        }
        try {
            if (isEnabled) {
                binding.imgControlDnd.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.color_6A5DDC))
                binding.loutDndMode.setBackgroundResource(R.drawable.bg_cc_selected)
            } else {
                binding.imgControlDnd.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white))
                binding.loutDndMode.setBackgroundResource(R.drawable.bg_cc_unselected)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters. Every selected flag is set first, and only then do updateToggleIcon and
     * handleLayoutClick repaint, because both read those flags.
     */
    fun refreshStates() {
        try {
            if (isAdded){
                // A missing setting reads as 0. The slider receives the raw system value, not a
                // percentage.
                var brightnessValue = Settings.System.getInt(requireActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)
                binding.sliderBrightness.setValue(brightnessValue)

                var audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // getStreamVolume returns a step index, not a percentage. For example, on a device
                // with 15 music steps the slider gets a value from 0 to 15.
                var mediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                binding.sliderVoiceControl.setValue(mediaVolume)
            }

            // Any non-zero AIRPLANE_MODE_ON value counts as on. A null controlHelper
            // short-circuits before the lookup and leaves the tile unselected.
            binding.imgControlAirplaneMode.setSelected(
                (controlHelper != null &&
                                Settings.Global.getInt(
                                    controlHelper!!.activity.getContentResolver(),
                                    Settings.Global.AIRPLANE_MODE_ON,
                                    0
                                ) != 0)
            )

            binding.imgControlCellularNetwork.setSelected(controlHelper!= null && controlHelper!!.isMobileDataConnected)

            binding.imgControlWifi.isSelected = if (controlHelper != null) controlHelper!!.isWifiEnabled else false
            // getDefaultAdapter returns null on devices without Bluetooth, and the tile then shows
            // as off.
            binding.imgControlBluetooth.isSelected = controlHelper != null &&
                        BluetoothAdapter.getDefaultAdapter()!=null &&
                        BluetoothAdapter.getDefaultAdapter()!!.isEnabled

            binding.loutScreenRotation.setSelected(if (controlHelper != null) controlHelper!!.isAutoRotateOff else false)
            binding.imgControlFlashlight.setSelected(if (controlHelper != null) controlHelper!!.isFlashlightOn else false)

            // DND counts as on only when notification-policy access is granted and the filter is
            // exactly PRIORITY. Other filters, such as NONE or ALARMS, show as off.
            binding.loutDndMode.isSelected = controlHelper != null && (controlHelper!!.activity.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted &&
                    (controlHelper!!.activity.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY

            updateToggleIcon(binding.imgControlAirplaneMode)
            updateToggleIcon(binding.imgControlCellularNetwork)
            updateToggleIcon(binding.imgControlWifi)
            updateToggleIcon(binding.imgControlBluetooth)

            // Passing false skips the user-tap animations, so a refresh only repaints.
            handleLayoutClick(binding.loutScreenRotation, false)
            handleLayoutClick(binding.loutDndMode, false)
            updateToggleIcon(binding.imgControlFlashlight)
        } catch (ignored: Exception) {
        }
    }


    /**
     * Listeners are registered and states refreshed only when the request code matches and
     * AppUtils.canWriteSettings(false, ...) returns true. Any other request code, or a false
     * result, shows the toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (isAdded){
                if (requestCode == AppConfig.writeSettingsRequestCode && AppUtils.canWriteSettings(false, requireActivity())) {
                    // registerListeners runs before refreshStates, so later changes are observed
                    // as well as the current state being shown right away.
                    registerListeners()
                    refreshStates()
                    return
                }
                Toast.makeText(requireActivity(), "Write settings permission is not granted!", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The observer, Wi-Fi and Bluetooth unregistrations share the outer try. An exception from any
     * of them skips every later step, including prefUtility.unregisterReceivers. The DND and torch
     * steps have their own try, so their failures do not stop what follows.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Without this cancel, the infinite bounce started in onCreateView would keep running.
            bounceAnimator?.cancel()

            if (brightnessObserver!=null) {
                requireContext().contentResolver.unregisterContentObserver(brightnessObserver!!)
            }

            if (settingsObserver!=null) {
                requireContext().contentResolver.unregisterContentObserver(settingsObserver!!)
            }

            if (rotationObserver!=null) {
                requireContext().contentResolver.unregisterContentObserver(rotationObserver!!)
            }

            if (wifiReceiver!=null) {
                requireContext().unregisterReceiver(wifiReceiver)
            }

            if (bluetoothReceiver!=null) {
                requireContext().unregisterReceiver(bluetoothReceiver)
            }

            try {
                if (dndReceiver!=null) {
                    requireContext().unregisterReceiver(dndReceiver)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (controlHelper?.torchCallback!=null) {
                    val cameraManager = controlHelper!!.activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    cameraManager.unregisterTorchCallback(controlHelper!!.torchCallback!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This comes last, inside the outer try, so it is reached only if every earlier
            // unregistration succeeded or was caught in its own inner try.
            prefUtility?.unregisterReceivers()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * States refresh on resume only when AppUtils.canWriteSettings(false, ...) returns true.
     */
    override fun onResume() {
        super.onResume()

        try {
            if (isAdded){
                // This passes false to canWriteSettings, unlike the true used in onCreateView.
                // States refresh here on every resume, including the first one after the view is
                // created.
                if (AppUtils.canWriteSettings(false, requireActivity())) {
                    refreshStates()
                }
            }
            // The cast is nullable, so a null clockView is skipped. A clockView of another class
            // throws ClassCastException, which the inner try catches. TextClock uses this 12-hour
            // pattern only when the system is not in 24-hour mode, and "hh:mm" has no AM/PM
            // marker, so 13:05 shows as 01:05.
            if (prefUtility != null) {
                try {
                    (prefUtility!!.clockView as TextClock?)?.setFormat12Hour("hh:mm")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

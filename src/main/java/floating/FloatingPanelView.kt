/*
 * Draws a small strip in an overlay window against one screen edge and opens a control-centre
 * panel activity when the strip is tapped. The constructor reads the screen size and the saved
 * edge. It then builds the window parameters through updateLayoutParams, and after that inflates
 * and styles the matching layout through inflateTouchViews, applyHandleAlpha and applyHandleSize.
 * The edge string decides the window coordinates, the layout that is inflated, the handle's sizing
 * and how touches move the window. A release can trigger a vibration and then either launch the
 * panel or clear its shown flag, while in debug mode dragging moves the window along its edge
 * instead. The window parameters are exposed through getmLayoutParams.
 */
package floating

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import app.services.AppConfig
import app.services.PrefUtility
import com.garlazo.iphone.controlcenter.alarm.R
import com.garlazo.iphone.controlcenter.alarm.ui.CCFloatingPanelActivity
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity
import app.utils.ViewUtils

/**
 * Small touch strip shown as an overlay window on the top, bottom, left or right edge of the screen.
 * Tapping it opens [CCFloatingPanelActivity].
 * @param context: Context used to inflate the strip and start the panel
 * @param floatingViewHandleEventListener: [FloatingPanelListener]
 */
class FloatingPanelView(
    private val context: Context, private val floatingViewHandleEventListener: FloatingPanelListener,
) : LinearLayout(context, null) {
    /**
     * Last touch position in screen pixels, updated on down and move; rawY is measured from below
     * the status bar.
     */
    private var rawX = 0f
    private var rawY = 0f
    private var inflatedView: View? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private val preferences: PrefUtility = PrefUtility(context)
    private var handleView: View? = null
    /**
     * Compared only against "POS_BOTTOM", "POS_TOP", "POS_LEFT" and "POS_RIGHT". Any other value,
     * including null or this empty start value, leaves x and y at 0 and inflates no layout, so
     * handleView stays null and the styling steps do nothing.
     */
    private var position: String? = ""

    /**
     * Screen size in pixels, assigned only in init, so later calls to updateLayoutParams reuse the
     * size read at construction.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Pixel shift that roughly centres the strip along its edge: a 1080-pixel-wide screen gives x
     * = 540 - 150 = 390 for top and bottom.
     */
    private val centerOffset = 150

    /**
     * Calculates the statusBarHeight
     * @return Height of status bar
     */
    private val statusBarHeight: Float
        get() {
            // The top of the visible display frame is taken as the status bar height.
            val rect = Rect()
            getWindowVisibleDisplayFrame(rect)
            return rect.top.toFloat()
        }


    /**
     * Screen size and position must be read before updateLayoutParams and inflateTouchViews, since
     * both depend on them. Any exception is printed and swallowed, which can leave the strip
     * partly set up.
     */
    init {
        try {
            screenWidth = resources.displayMetrics.widthPixels
            screenHeight = resources.displayMetrics.heightPixels
            position = preferences.position

            updateLayoutParams()
            inflateTouchViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Update [layoutParams] based on position
     */
    fun updateLayoutParams() {
        try {
            // WRAP_CONTENT on both axes lets the window size itself to the inflated strip.
            layoutParams =
                WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0,
                    0,
                    PixelFormat.TRANSPARENT
                )


            // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases
            // use TYPE_PHONE.
            layoutParams?.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            }


            // The window never takes key focus, touches outside it go to whatever lies beneath,
            // and outside touches are reported as ACTION_OUTSIDE.
            layoutParams?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH


            // With top-start gravity, x and y are offsets from the top-left corner, so the
            // coordinates below are absolute.
            layoutParams?.gravity = Gravity.TOP or Gravity.START
        } catch (e: Exception) {
            e.printStackTrace()
            // If building the parameters failed, positioning is skipped entirely.
            return
        }


        // On a 1080x2340 screen, bottom gives (390, 2340), left gives (0, 1020) and right gives
        // (1080, 1020).
        val isBottom = position == "POS_BOTTOM"
        try {
            if (isBottom) {
                layoutParams?.x = (screenWidth / 2) - centerOffset
                layoutParams?.y = screenHeight
            } else if (position == "POS_TOP") {
                layoutParams?.x = (screenWidth / 2) - centerOffset
                // The top strip sits below the status bar rather than at y = 0.
                layoutParams?.y = statusBarHeight.toInt()
            } else if (position == "POS_LEFT") {
                layoutParams?.x = 0
                layoutParams?.y = (screenHeight / 2) - centerOffset
            } else if (position == "POS_RIGHT") {
                layoutParams?.x = screenWidth
                layoutParams?.y = (screenHeight / 2) - centerOffset
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflate required XML resource based on specified [position]
     */
    fun inflateTouchViews() {
        val pos: String? = position
        val isBottom = pos == "POS_BOTTOM"
        try {
            // Top and bottom edges use the horizontal layout, and left and right use the vertical
            // one. Only the spacer view on the side of the chosen edge stays visible.
            if (isBottom || pos == "POS_TOP") {
                inflatedView =
                    LayoutInflater.from(context).inflate(R.layout.layout_view_touch_horizontal, this)
                val dummyTop = inflatedView?.findViewById<View>(R.id.viewDummyTop)
                val dummyBottom = inflatedView?.findViewById<View>(R.id.viewDummyBottom)
                if (pos == "POS_BOTTOM") {
                    dummyTop?.visibility = GONE
                    dummyBottom?.visibility = VISIBLE
                } else if (pos == "POS_TOP") {
                    dummyTop?.visibility = VISIBLE
                    dummyBottom?.visibility = GONE
                }
            } else if (pos == "POS_LEFT" || pos == "POS_RIGHT") {
                inflatedView =
                    LayoutInflater.from(context).inflate(R.layout.layout_view_touch_vertical, this)
                val dummyRight = inflatedView?.findViewById<View>(R.id.viewDummyRight)
                val dummyLeft = inflatedView?.findViewById<View>(R.id.viewDummyLeft)
                if (pos == "POS_LEFT") {
                    dummyRight?.visibility = GONE
                    dummyLeft?.visibility = VISIBLE
                } else if (pos == "POS_RIGHT") {
                    dummyRight?.visibility = VISIBLE
                    dummyLeft?.visibility = GONE
                }
            }
            // Both styling calls below work on this handle and skip their work when it is null.
            handleView = inflatedView?.findViewById(R.id.viewHandle)
            applyHandleAlpha()
            applyHandleSize()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Load the handle color and alpha from [preferences] and apply them to [handleView]
     */
    fun applyHandleAlpha() {


        try {
            // The colour comes from preferences and is painted as a rounded background using
            // AppConfig.smallRadius as the corner radius.
            if (handleView != null) {
                ViewUtils.applyRoundedBackground(
                    handleView!!,
                    preferences.viewColor,
                    AppConfig.smallRadius.toFloat()
                )
                // Alpha is stored as a percentage, e.g. 80 becomes 0.8; AppConfig.defaultAlpha is
                // the fallback percentage.
                val viewAlpha: Float =
                    (preferences.prefs as SharedPreferences).getFloat(
                        preferences.cellularIcon as String,
                        AppConfig.defaultAlpha.toFloat()
                    ) / 100f
                // A stored value of 80 gives an alpha of 0.8.
                handleView?.alpha = viewAlpha
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Load required sizes from [preferences] and apply them over [handleView]
     */
    fun applyHandleSize() {
        // True for the left and right edges, which get a vertical bar.
        val isHorizontal = position == "POS_LEFT" || position == "POS_RIGHT"
        try {
            if (handleView != null) {
                // Each replacement keeps one dimension from the params before it. For left and
                // right the result is width strokeSize and height lengthSize, so stroke 10 and
                // length 200 give a 10x200 bar.
                if (isHorizontal) {
                    val lengthSize: Int = preferences.lengthSize
                    val strokeSize: Int = preferences.strokeSize
                    handleView?.layoutParams = LayoutParams(
                        handleView?.layoutParams!!.width,
                        lengthSize
                    )
                    handleView?.layoutParams = LayoutParams(
                        strokeSize,
                        handleView?.layoutParams!!.height
                    )
                } else {
                    val lengthSize: Int = preferences.lengthSize
                    val strokeSize: Int = preferences.strokeSize
                    handleView?.layoutParams = LayoutParams(
                        strokeSize,
                        handleView?.layoutParams!!.height
                    )
                    handleView?.layoutParams = LayoutParams(
                        lengthSize,
                        handleView?.layoutParams!!.width
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Shows the handle again (visibility only). */
    fun show() {
        visibility = VISIBLE
    }

    /** Hides the handle without removing it from the window. */
    fun hide() {
        visibility = GONE
    }

    fun getMContext(): Context {
        return context
    }

    /**
     * Null only if building the WindowManager parameters threw during updateLayoutParams.
     */
    fun getmLayoutParams(): WindowManager.LayoutParams? {
        return layoutParams
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width
        height
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val downX = event.x
                val downY = event.y
                val rawDownX = event.rawX
                val rawDownY = event.rawY
                val statusBarHeightCurrent = statusBarHeight
                rawX = event.rawX
                // Stored relative to the area below the status bar, matching how the debug drag
                // places the window.
                rawY = event.rawY - statusBarHeight
            }
            MotionEvent.ACTION_UP -> {
                // In debug mode a release neither vibrates nor opens the panel, so the strip can
                // be dragged freely.
                if (!AppConfig.debugMode) {
                    try {
                        // A boolean preference that defaults to true gates a 100 ms vibration on
                        // each release.
                        if ((preferences.prefs as SharedPreferences).getBoolean(preferences.batteryPercentView as String, true)) {
                            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(100)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // panelShown acts as a toggle: while it is set, a release only clears it
                        // and does not open the panel again.
                        if (!CCFloatingPanelActivity.panelShown) {
                            val intent = Intent(context, CCFloatingPanelActivity::class.java)
                            // The extras pass the app package, the panel type and the current edge
                            // to the panel activity.
                            intent.putExtra("STR_PACKAGE_NAME", context.packageName)
                            intent.putExtra("PANEL_TYPE_CONTROL", true)
                            intent.putExtra("CONTROL_CENTER_POSITION", position)
                            // NEW_TASK is required when the context starting the activity is not
                            // an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                            try {
                                // Once the panel is launched, the main screen is closed if it is
                                // still open.
                                var appActivity = MainActivity.instance
                                if (appActivity != null && !appActivity.isFinishing) {
                                    appActivity.finish()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            CCFloatingPanelActivity.panelShown = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                rawX = event.rawX
                rawY = event.rawY - statusBarHeight

                // In debug mode the strip follows the finger along its edge
                if (AppConfig.debugMode) {
                    // Only the coordinate along the edge follows the finger, while the other
                    // coordinate stays pinned. The top edge uses 0 here, whereas
                    // updateLayoutParams uses the status bar height.
                    layoutParams?.let { param ->
                        if (position == "POS_BOTTOM") {
                            param.x = rawX.toInt()
                            param.y = screenHeight
                        } else if (position == "POS_TOP") {
                            param.x = rawX.toInt()
                            param.y = 0
                        } else if (position == "POS_LEFT") {
                            param.x = 0
                            param.y = rawY.toInt()
                        } else if (position == "POS_RIGHT") {
                            param.x = screenWidth
                            param.y = rawY.toInt()
                        }
                    }
                    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // updateViewLayout throws for a view that has not been added to the window
                    // manager, so the move is applied only while attached.
                    if (isAttachedToWindow) {
                        windowManager.updateViewLayout(this, layoutParams)
                    }
                }
            }
            else -> {}
        }
        super.onTouchEvent(event)
        // The strip consumes the down, so the move and release that follow reach it too.
        return true
    }

    companion object {
        @JvmField
        var isRunning = false
    }

}

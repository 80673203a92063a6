/*
 * Serves two roles chosen by the constructor and stores both in the same loosely typed fields.
 * Built from a Context, its fields hold preference keys that the getters and setMiDialogShown
 * read. Built from an activity and an optional layout, it finds the status-bar views and fills
 * them from battery, cellular, airplane, Bluetooth and Wi-Fi state through a ControlStateHelper.
 * It also registers broadcast receivers that unregisterReceivers later removes. Each member casts
 * the fields to the type its own constructor stored, so a member used on the other kind of
 * instance fails at the cast.
 */
package app.services

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garlazo.iphone.controlcenter.alarm.R
import com.garlazo.iphone.controlcenter.alarm.ui.AppPermissionActivity

class PrefUtility {
    /**
     * Holds the SharedPreferences from the key constructor or the activity from the view
     * constructor; the getters cast it to SharedPreferences and unregisterReceivers casts it to
     * Activity.
     */
    @JvmField
    var prefs: Any? = null
    @JvmField
    var prefsEditor: Any? = null
    @JvmField
    var tag: String = ""
    /**
     * Holds a key string or the battery percentage TextView, depending on the constructor; the
     * icon fields around it follow the same pattern.
     */
    var batteryPercentView: Any? = null
    @JvmField
    var clockView: Any? = null
    @JvmField
    var airplaneIcon: Any? = null
    @JvmField
    var cellularIcon: Any? = null
    @JvmField
    var wifiIcon: Any? = null
    @JvmField
    var bluetoothIcon: Any? = null
    /**
     * With the view constructor this is the ControlStateHelper that the update methods query;
     * while it is null they treat every state as off.
     */
    var batteryIcon: Any? = null
    var toggles: Any? = null
    /**
     * With the view constructor each receiver field keeps the instance registered for one
     * broadcast, so unregisterReceivers can remove that same instance.
     */
    @JvmField
    var chargeReceiver: Any? = null
    @JvmField
    var connectivityReceiver: Any? = null
    var airplaneReceiver: Any? = null
    @JvmField
    var bluetoothReceiver: Any? = null
    var wifiReceiver: Any? = null


    // With this constructor the view and receiver fields hold preference keys.
    constructor(mContext: Context) {
        prefs = mContext.getSharedPreferences("pref_control_center", Context.MODE_PRIVATE)
        prefsEditor = (prefs as SharedPreferences).edit()
        tag = SHARED_PREFS_CONTROL_CENTER_ON_OFF
        batteryPercentView = SHARED_PREFS_VIBRATE_ON_OFF
        clockView = SET_POSITION
        airplaneIcon = VIEW_COLOR
        cellularIcon = VIEW_ALPHA
        wifiIcon = VIEW_LENGTH_SIZE
        bluetoothIcon = VIEW_STROKE_SIZE
        batteryIcon = WALLPAPER_TYPE
        toggles = IS_SHOW_HELP_SCREEN
        chargeReceiver = app_wallpaper_pos
        connectivityReceiver = prefs_mi_dialog_shown
        airplaneReceiver = prefs_accessibility_shown
        bluetoothReceiver = IS_INTRO_SCREEN_SHOWN
        wifiReceiver = IS_ASK_ACCESSIBILITY_SHOWN
    }

    /**
     * Each step has its own try, so a failure leaves that step's fields null without stopping the
     * steps after it.
     */
    constructor(activity: FragmentActivity?, layout: LinearLayout?) {
        prefs = activity
        prefsEditor = layout
        tag = PrefUtility::class.java.simpleName
        try {
            if (activity != null) {
                toggles = ControlStateHelper(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // With no layout the views are looked up across the whole activity, otherwise only
            // inside the layout; a view of another type makes its cast throw, leaving it and the
            // views after it null.
            if (layout == null) {
                clockView = activity?.findViewById<View>(R.id.txtClock) as TextClock?
                batteryPercentView = activity?.findViewById<View>(R.id.txtBatteryPercent) as TextView?
                airplaneIcon = activity?.findViewById<View>(R.id.imgAirplaneMode) as ImageView?
                cellularIcon = activity?.findViewById<View>(R.id.imgCellularNetwork) as ImageView?
                wifiIcon = activity?.findViewById<View>(R.id.imgWifi) as ImageView?
                bluetoothIcon = activity?.findViewById<View>(R.id.imgBluetooth) as ImageView?
                batteryIcon = activity?.findViewById<View>(R.id.imgBattery) as ImageView?
            } else {
                clockView = layout.findViewById<View>(R.id.txtClock) as TextClock?
                batteryPercentView = layout.findViewById<View>(R.id.txtBatteryPercent) as TextView?
                airplaneIcon = layout.findViewById<View>(R.id.imgAirplaneMode) as ImageView?
                cellularIcon = layout.findViewById<View>(R.id.imgCellularNetwork) as ImageView?
                wifiIcon = layout.findViewById<View>(R.id.imgWifi) as ImageView?
                bluetoothIcon = layout.findViewById<View>(R.id.imgBluetooth) as ImageView?
                batteryIcon = layout.findViewById<View>(R.id.imgBattery) as ImageView?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            (clockView as TextClock?)?.setFormat12Hour("hh:mm")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val bm = activity!!.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage, such as 45, which
            // updateBatteryIcon maps to an icon tier.
            val batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            val chargingStatus = try {
                (activity.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).isCharging
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }


            // These calls share one try, so a null activity or a failing battery service skips all
            // five updates; each update method catches its own errors, so one failing update does
            // not stop the rest.
            updateBatteryIcon(batLevel, chargingStatus)
            updateCellularIcon()
            updateAirplaneIcon()
            updateBluetoothIcon()
            updateWifiIcon()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering normally delivers the
            // last battery state at once; with a null activity the receiver is created but never
            // registered.
            chargeReceiver = EventReceiver(ServiceHolder(this))
            activity?.registerReceiver(chargeReceiver as EventReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        } catch (ignored: Exception) {
        }
        try {
            // The numbers passed with the receivers, 0 to 3, go to connectivity, airplane mode,
            // Bluetooth and Wi-Fi in the order they are registered here.
            connectivityReceiver = EventReceiver(this@PrefUtility, 0)
            activity?.registerReceiver(
                connectivityReceiver as EventReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            airplaneReceiver = EventReceiver(this@PrefUtility, 1)
            activity?.registerReceiver(
                airplaneReceiver as EventReceiver,
                IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            bluetoothReceiver = EventReceiver(this@PrefUtility, 2)
            activity?.registerReceiver(
                bluetoothReceiver as EventReceiver,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            wifiReceiver = EventReceiver(this@PrefUtility, 3)
            activity?.registerReceiver(
                wifiReceiver as EventReceiver,
                IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These getters read preferences by the key held in a view field, so they work only on an
     * instance from the key constructor; defaults apply when nothing is saved, such as POS_LEFT
     * for position and 180 for lengthSize.
     */
    public val position: String
        get() = (prefs as SharedPreferences).getString(
            clockView as String,
            POS_LEFT
        ).toString()

    /**
     * Falls back to AppConfig.primaryColor when no color has been saved under VIEW_COLOR.
     */
    val viewColor: Int
        get() = (prefs as SharedPreferences).getInt(
            airplaneIcon as String,
            AppConfig.primaryColor
        )

    public val lengthSize: Int
        get() = (prefs as SharedPreferences).getInt(
            wifiIcon as String,
            180
        )

    val strokeSize: Int
        get() = (prefs as SharedPreferences).getInt(
            bluetoothIcon as String,
            20
        )


    /**
     * With no helper the icon is hidden; otherwise any non-zero AIRPLANE_MODE_ON value counts as
     * on and shows it.
     */
    public fun updateAirplaneIcon() {
        try {
            val isTurnedOn = toggles as ControlStateHelper? != null && Settings.Global.getInt(
                (toggles as ControlStateHelper).activity.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON, 0
            ) != 0

            (airplaneIcon as ImageView?)?.visibility = if (isTurnedOn) View.VISIBLE else View.GONE

            Log.e(tag, "AIRPLANE_MODE >>> IS_TURNED_ON >>> $isTurnedOn")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks one of five tiers by upper bound, 20, 40, 60, 80 and above, and then the charging
     * variant within the tier. For example, 45 while charging fails the 20 and 40 checks and gets
     * icn_per_60_charging, and exactly 20 stays in the lowest tier.
     */
    fun updateBatteryIcon(batLevel: Int, chargingStatus: Boolean) {
        try {
            (batteryPercentView as TextView?)?.text = "$batLevel%"
            val iconRes: Int
            if (batLevel <= 20) {
                iconRes = if (chargingStatus) R.drawable.icn_per_20_charging else R.drawable.icn_per_battery_20
            } else if (batLevel <= 40) {
                iconRes = if (chargingStatus) R.drawable.icn_per_40_charging else R.drawable.icn_per_40
            } else if (batLevel <= 60) {
                iconRes = if (chargingStatus) R.drawable.icn_per_60_charging else R.drawable.icn_per_60
            } else if (batLevel <= 80) {
                iconRes = if (chargingStatus) R.drawable.icn_per_80_charging else R.drawable.icn_per_80
            } else {
                iconRes = if (chargingStatus) R.drawable.icn_per_100_charging else R.drawable.icn_per_100
            }
            (batteryIcon as ImageView?)?.setImageResource(iconRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hidden when there is no helper or the device has no Bluetooth adapter, because a null
     * adapter counts as disabled.
     */
    fun updateBluetoothIcon() {
        try {
            val adapter = if (toggles as ControlStateHelper? != null) BluetoothAdapter.getDefaultAdapter() else null
            val isBluetoothEnabled = adapter?.isEnabled ?: false
            (bluetoothIcon as ImageView?)?.visibility =
                if (isBluetoothEnabled) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only two images are used: full while mobile data is connected and empty otherwise, with no
     * levels in between.
     */
    fun updateCellularIcon() {
        try {
            val isMobileDataActive = (toggles as ControlStateHelper?)?.isMobileDataConnected ?: false
            val cellIcon =
                (cellularIcon as ImageView?)

            if(isMobileDataActive){
                cellIcon?.setImageResource(R.drawable.icn_mobile_network_full)
            } else{
                cellIcon?.setImageResource(R.drawable.icn_mobile_network_0)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateWifiIcon() {
        try {
            // isWifiEnabled throws if there is no Wi-Fi service; the catch then leaves the icon
            // as it was.
            val isWifiActive = (toggles as ControlStateHelper?)?.isWifiEnabled ?: false
            (wifiIcon as ImageView?)?.visibility = if (isWifiActive) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Writes to the same preferences file that the key constructor opens, under the key held in
     * connectivityReceiver. On a view-constructor instance that cast throws, and this method does
     * not catch it.
     */
    fun setMiDialogShown(context: AppPermissionActivity, isDialogShown: Boolean) {
        val newPrefs = context.getSharedPreferences("pref_control_center", Context.MODE_PRIVATE)
        val editor = newPrefs.edit()
        editor.putBoolean(connectivityReceiver as String, isDialogShown)
        editor.apply()
    }

    /**
     * Removes the receivers in the order they were registered, all inside one try, so a call that
     * throws, such as one for a receiver whose registration failed, leaves the later receivers
     * registered. On a key-constructor instance the cast of prefs to Activity fails and nothing is
     * removed.
     */
    fun unregisterReceivers() {
        try {
            if (prefs as Activity? != null) {
                if (chargeReceiver as EventReceiver? != null) {
                    (prefs as Activity?)!!.unregisterReceiver(
                        chargeReceiver as EventReceiver
                    )
                }
                if (connectivityReceiver as BroadcastReceiver? != null) {
                    (prefs as Activity?)!!.unregisterReceiver(
                        connectivityReceiver as BroadcastReceiver
                    )
                }
                if (airplaneReceiver as BroadcastReceiver? != null) {
                    (prefs as Activity?)!!.unregisterReceiver(
                        airplaneReceiver as BroadcastReceiver
                    )
                }
                if (bluetoothReceiver as BroadcastReceiver? != null) {
                    (prefs as Activity?)!!.unregisterReceiver(
                        bluetoothReceiver as BroadcastReceiver
                    )
                }
                if (wifiReceiver as BroadcastReceiver? != null) {
                    (prefs as Activity?)!!.unregisterReceiver(
                        wifiReceiver as BroadcastReceiver
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The key strings are what is stored in the preferences file, so changing a value stops
     * reading settings saved under the old one; IS_INTRO_SCREEN_SHOWN, for example, is stored in
     * lower case.
     */
    companion object {
        private const val POS_LEFT = "POS_LEFT"

        private const val SHARED_PREFS_CONTROL_CENTER_ON_OFF = "SHARED_PREFS_CONTROL_CENTER_ON_OFF"
        private const val SHARED_PREFS_VIBRATE_ON_OFF = "SHARED_PREFS_VIBRATE_ON_OFF"
        private const val SET_POSITION = "SET_POSITION"
        private const val VIEW_COLOR = "VIEW_COLOR"
        private const val VIEW_ALPHA = "VIEW_ALPHA"
        private const val VIEW_LENGTH_SIZE = "VIEW_LENGTH_SIZE"
        private const val VIEW_STROKE_SIZE = "VIEW_STROKE_SIZE"
        /**
         * WALLPAPER_TYPE is the only key here that is not private, so code outside the class can
         * read it.
         */
        val WALLPAPER_TYPE = "WALLPAPER_TYPE"
        private const val IS_SHOW_HELP_SCREEN = "IS_SHOW_HELP_SCREEN"
        private const val app_wallpaper_pos = "app_wallpaper_pos"
        private const val prefs_mi_dialog_shown = "prefs_mi_dialog_shown"
        private const val prefs_accessibility_shown = "prefs_accessibility_shown"
        private const val IS_INTRO_SCREEN_SHOWN = "is_intro_screen_shown"
        private const val IS_ASK_ACCESSIBILITY_SHOWN = "is_ask_accesibility_shown"
    }
}

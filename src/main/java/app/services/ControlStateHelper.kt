/*
 * Reads and changes the device settings behind the control center toggles through the activity it
 * is given. The state getters query the system on every call, so nothing is cached between reads.
 * Each toggle method reads the current state and writes its opposite, or opens a system settings
 * screen when the app cannot make the change itself. Most failures are caught and printed, so a
 * failed toggle leaves the setting as it was without telling the caller.
 */
package app.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils

public class ControlStateHelper(@JvmField public val activity: FragmentActivity) {
    public var isFlashlightOn = false
    public val torchCallback = TorchStateListener(this)




    /**
     * True when the accelerometer-rotation setting is 0, and also when the setting is missing,
     * because rotation then keeps its starting value of 0.
     */
    public val isAutoRotateOff: Boolean
        get() {
            var rotation = 0
            try {
                rotation = Settings.System.getInt(
                    activity.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION
                )
            } catch (e: SettingNotFoundException) {
                e.printStackTrace()
            }
            return rotation == 0
        }

    /**
     * Only the mobile network type is checked; a null result on devices without one, or any
     * exception, gives false.
     */
    public val isMobileDataConnected: Boolean
        get() {
            try {
                val connectivityManager = activity.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                val activeNetwork = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE
                )
                val isConnected = activeNetwork != null && activeNetwork.isConnected
                if (isConnected) return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    /**
     * Unlike the other getters this one has no catch, so a missing Wi-Fi service reaches the
     * caller as a NullPointerException from the assertion.
     */
    public val isWifiEnabled: Boolean
        get() {
            val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            return wifiManager!!.isWifiEnabled
        }

    /**
     * Without notification-policy access it opens the access settings screen instead of changing
     * anything, so the user has to grant access and toggle again. With access, PRIORITY switches
     * to ALL, and every other filter, such as NONE or ALARMS, switches to PRIORITY.
     */
    public fun toggleDoNotDisturb() {
        try {
            val notificationManager = activity.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.isNotificationPolicyAccessGranted) {
                val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                activity.startActivity(intent)
            } else if (notificationManager.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
                notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
            } else {
                notificationManager.setInterruptionFilter(
                    NotificationManager.INTERRUPTION_FILTER_PRIORITY
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the first camera that reports a flash unit; with no such camera the id stays empty and
     * the torch call is skipped. A null FLASH_INFO_AVAILABLE throws at the assertion, which ends
     * the search in the catch.
     */
    public fun setFlashlight(enabled: Boolean) {
        val cm = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            var cameraId = ""
            val cameraIdList = cm.cameraIdList
            if (cameraIdList.size != 0) {
                for (idd in cameraIdList) {
                    val characteristics =
                        cm.getCameraCharacteristics(idd)
                    val flashAvailable =
                        characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)!!
                    if (flashAvailable) {
                        cameraId = idd
                        break
                    }
                }
            }


            if (!TextUtils.isEmpty(cameraId)) {
                cm.setTorchMode(cameraId, enabled)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The branch reads the setting directly: when it is 1, the current display rotation is saved
     * as user_rotation before rotation is locked, so the screen stays in the orientation it had.
     * If the setting is missing, the getter reports off but the direct read throws, and the catch
     * ends the method.
     */
    public fun toggleAutoRotate() {
        try {
            val isAutoRotateOff = this.isAutoRotateOff
            if (Settings.System.getInt(
                    activity.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION
                ) == 1
            ) {
                val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                val dm = wm!!.defaultDisplay
                val currentRotation = dm.rotation
                Settings.System.putInt(
                    activity.contentResolver,
                    "user_rotation",
                    currentRotation
                )
                Settings.System.putInt(
                    activity.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION,
                    0
                )
            } else {
                Settings.System.putInt(
                    activity.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION,
                    1
                )
            }
            Settings.System.putInt(
                activity.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                if (isAutoRotateOff) 1 else 0
            )
        } catch (e: SettingNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * From Android Q the connectivity panel is opened so the user can change Wi-Fi; on older
     * versions the current state is read and its opposite is written directly.
     */
    public fun toggleWifi() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
            } else {
                val wifiManager = activity.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
                wifiManager.isWifiEnabled = !this.isWifiEnabled
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

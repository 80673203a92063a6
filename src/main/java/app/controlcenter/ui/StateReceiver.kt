/*
 * Updates the floating panel's toggle views from system broadcasts, with one receiver instance per
 * broadcast kind. The kind given at construction picks the branch: 0 reads Wi-Fi network info, 1
 * reads the Bluetooth adapter state, and any other value reads the Do Not Disturb filter. Each
 * branch writes the selected state into the owner's binding and then asks the owner to refresh
 * that view, and its exceptions are only printed.
 */
package app.controlcenter.ui

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager

class StateReceiver(val owner: FloatingPanelFragment, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            // The action is not checked here, so any broadcast sent to a kind-0 receiver is read
            // as a Wi-Fi change; a missing network-info extra throws at the non-null assertion and
            // is caught.
            0 -> {
                try {
                    val networkInfo =
                        intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                    val isConnected = networkInfo!!.isConnected
                    owner.binding.imgControlWifi.isSelected = isConnected
                    owner.updateToggleIcon(owner.binding.imgControlWifi)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                try {
                    val action = intent.action
                    if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                        // Turning-on and turning-off states, and the ERROR default for a missing
                        // extra, leave the selection unchanged, but the icon refresh below still
                        // runs.
                        when (intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR
                        )) {
                            BluetoothAdapter.STATE_OFF -> {
                                owner.binding.imgControlBluetooth.isSelected = false
                            }

                            BluetoothAdapter.STATE_ON -> {
                                owner.binding.imgControlBluetooth.isSelected = true

                            }

                        }

                        owner.updateToggleIcon(owner.binding.imgControlBluetooth)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                try {
                    val action = intent.action
                    if ("android.app.action.INTERRUPTION_FILTER_CHANGED" == action) {
                        // The layout is selected only while the filter is PRIORITY; every other
                        // filter, including ALL, deselects it.
                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                        owner.binding.loutDndMode.isSelected =
                            notificationManager!!.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY
                        owner.handleLayoutClick(owner.binding.loutDndMode, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Background service that shows a floating panel over other apps and listens for color change
 * events. onCreate reads a saved flag and, when it is true, adds the panel through the window
 * manager. It then subscribes to ColorChangeEvent on the registry's bus, with results observed on
 * the main thread. FloatingPanelView's shared isRunning flag keeps a second panel from being
 * added; removeOverlay clears the flag and detaches the view. onDestroy leaves the foreground
 * state, removes the panel and unregisters the service from the bus. Each step catches and prints
 * its own exceptions, so one failure does not stop the steps that follow it.
 */
package com.garlazo.iphone.controlcenter.alarm.utilities

import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.os.IBinder
import android.provider.Settings
import android.view.WindowManager
import com.garlazo.iphone.controlcenter.alarm.ui.CCFloatingPanelActivity
import events.ColorChangeEvent
import floating.FloatingPanelListener
import floating.FloatingPanelView
import registry.AdRegistry
import rx.schedulers.Schedulers
import app.services.ServiceCaller
import app.services.ServiceCallback
import app.services.PrefUtility
import operators.OnBackpressureBuffer
import operators.SubscribeOn
import operators.ObserveOn
import rx.schedulers.AndroidSchedulers
import functions.PrintErrorAction

class CCAppService : Service(), FloatingPanelListener {
    /**
     * Set to this service in onCreate; reading it before then throws because it is lateinit.
     */
    lateinit var mContext: CCAppService
    var windowManager: WindowManager? = null
    @JvmField
    var overlayView: FloatingPanelView? = null
    lateinit var prefUtility: PrefUtility

    override fun onCreate() {
        super.onCreate()
        mContext = this
        try {
            prefUtility = PrefUtility(this)
            windowManager = mContext.getSystemService(WINDOW_SERVICE) as WindowManager

            // The flag stored under prefUtility.tag defaults to false, so the panel appears only
            // after it has been saved as true.
            if ((prefUtility.prefs as SharedPreferences).getBoolean(prefUtility.tag, false)) {
                showOverlay()
            }

            startBackgroundWork()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startBackgroundWork() {
        try {
            // Subscribe to ColorChangeEvent on the bus and register the subscription under this service
            val subscription = AdRegistry.getEventBus()
                ?.let { bus ->
                    rx.Observable(SubscribeOn(bus.observe(ColorChangeEvent::class.java), Schedulers.io()))
                        .lift(ObserveOn(AndroidSchedulers.mainThread(), ObserveOn.BUFFER_SIZE))
                        .lift(OnBackpressureBuffer.INSTANCE)
                        .subscribe(ServiceCaller(1, ServiceCallback(this, 1)), PrintErrorAction(19))
                }
            // The subscription is registered with this service as its key, which is the same key
            // onDestroy later passes to unregister.
            AdRegistry.getEventBus()?.register(this, subscription)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showOverlay() {
        val hasOverlayPermission = try {
            Settings.canDrawOverlays(this)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the permission check itself throws, permission is treated as granted and adding
            // the panel is still attempted.
            true
        }

        try {
            // The shared isRunning flag blocks a second panel while one is marked running,
            // including a panel added by another instance.
            if (hasOverlayPermission && !FloatingPanelView.isRunning) {
                val panel = FloatingPanelView(mContext, this)
                overlayView = panel
                val params = panel.getmLayoutParams()
                FloatingPanelView.isRunning = true
                CCFloatingPanelActivity.panelShown = false
                windowManager?.addView(panel, params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            stopForeground(true)
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The panel is removed before the bus unregistration, and both run in the same try
            // block, so an exception in removeOverlay's caller path would skip unregistering.
            removeOverlay()
            AdRegistry.getEventBus()?.unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeOverlay() {
        try {
            if (FloatingPanelView.isRunning) {
                FloatingPanelView.isRunning = false

                // isRunning is cleared first in every case. The view is removed only if it exists
                // and is still attached, which avoids calling removeView on a detached view.
                if ((overlayView != null) && (overlayView as FloatingPanelView).isAttachedToWindow)
                    windowManager?.removeView(overlayView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

package androidx.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Choreographer;


import com.garlazo.iphone.controlcenter.alarm.ui.AppPermissionActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.IntroActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAccessibilityService;

import app.controlcenter.ui.FloatingPanelFragment;
import app.services.AppConfig;
import app.services.EventType;
import app.services.PrefUtility;
import events.ColorChangeEvent;
import app.events.EventBus;
import dialogs.ProgressDialogHelper;
import registry.AdRegistry;
import signals.ServiceEnabledEvent;
import kotlin.text.StringsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils;

/**
 * Runs one of several small tasks on its target, chosen by {@link #c}.
 */
public final class d_2 implements Runnable {
    /**
     * c selects the case in run(), and d must have the type that case casts to, or run() throws
     * ClassCastException. A c of 3 has no case and falls to default, so d must then be a
     * FloatingPanelFragment.
     */
    public final int c;
    public final Object d;

    public d_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override
    public final void run() {

        int r1 = this.c;
        Object obj = this.d;
        switch (r1) {
            case 12: {
                ProgressDialogHelper progressDialogHelper2 = ((IntroActivity) obj).progressDialogHelper;
                if (progressDialogHelper2 != null) {
                    // Any exception from dismissing is printed and ignored, so this task never
                    // throws.
                    try {
                        Dialog dialog = (Dialog) progressDialogHelper2.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            return;
                        }
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
            case 13:
                ((MainActivity) obj).backPressedOnce = false;
                return;
            case 14: {
                SplashLaunchActivity splashLaunchActivity = (SplashLaunchActivity) obj;
                PrefUtility prefUtility = splashLaunchActivity.prefUtility;
                if (prefUtility != null) {
                    // If the intro was never shown, IntroActivity opens. Otherwise the check below
                    // chooses between AppPermissionActivity and MainActivity. Every branch
                    // finishes the splash.
                    if (((SharedPreferences) prefUtility.prefs).getBoolean((String) prefUtility.bluetoothReceiver, false)) {
                        boolean enabled = AppConfig.enabled;
                        if (AppUtils.isAnyPermissionMissing(splashLaunchActivity)) {
                            splashLaunchActivity.startActivity(new Intent(splashLaunchActivity, AppPermissionActivity.class));
                            splashLaunchActivity.finish();
                            return;
                        }
                        splashLaunchActivity.startActivity(new Intent(splashLaunchActivity, MainActivity.class));
                        splashLaunchActivity.finish();
                        return;
                    }
                    splashLaunchActivity.startActivity(new Intent(splashLaunchActivity, IntroActivity.class));
                    splashLaunchActivity.finish();
                    return;
                }
                // With a null prefUtility no screen is started and the task ends with a throw.
                Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
                throw null;
            }
            default: {
                FloatingPanelFragment floatingPanelFragment = (FloatingPanelFragment) obj;
                int i4 = FloatingPanelFragment.DEFAULT_REQUEST;
                boolean enabled = AppConfig.enabled;
                Context requireActivity = floatingPanelFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                // true when this app's accessibility service is listed as enabled
                boolean r0 = false;
                try {
                    // This matches entries of the form package/class, for example
                    // "com.example/com.example.Service", in the colon-separated
                    // enabled_accessibility_services list.
                    String serviceName = requireActivity.getPackageName() + "/"
                            + CCAccessibilityService.class.getCanonicalName();
                    int accessibilityEnabled;
                    try {
                        // A missing setting counts as 0, so the service is treated as not enabled.
                        accessibilityEnabled = Settings.Secure.getInt(requireActivity.getApplicationContext().getContentResolver(),
                                "accessibility_enabled");
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                        accessibilityEnabled = 0;
                    }
                    TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                    if (accessibilityEnabled == 1) {
                        String services = Settings.Secure.getString(requireActivity.getApplicationContext()
                                .getContentResolver(), "enabled_accessibility_services");
                        if (services != null) {
                            splitter.setString(services);
                            while (splitter.hasNext()) {
                                if (StringsKt.equals(splitter.next(), serviceName, true)) {
                                    r0 = true;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure during the check leaves r0 false, so a disabled state is
                    // reported.
                    e.printStackTrace();
                }
                // Nothing is sent without an event bus. Disabled sends
                // ACTION_ACCESSIBILITY_SETTING and enabled sends ServiceEnabledEvent.
                EventBus eventBus = AdRegistry.getEventBus();
                Object event;
                if (!r0) {
                    if (eventBus != null) {
                        event = new ColorChangeEvent(EventType.ACTION_ACCESSIBILITY_SETTING);
                    } else {
                        return;
                    }
                } else if (eventBus != null) {
                    event = new ServiceEnabledEvent();
                } else {
                    return;
                }
                eventBus.dispatcher.onNext(event);
            }
        }
    }
}

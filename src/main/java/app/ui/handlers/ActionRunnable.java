/*
 * Bundles small UI tasks into one Runnable, so each can be posted, for example with runOnUiThread,
 * together with the object it acts on. Case 12 dismisses IntroActivity's progress dialog, and case
 * 13 clears MainActivity's backPressedOnce. Case 14 sends the splash screen to the next screen.
 * Every other kind checks whether this app's accessibility service is enabled and reports the
 * result on the event bus. The task reads its target's fields at run time, not when it is built.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.garlazo.iphone.controlcenter.alarm.ui.AppPermissionActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.IntroActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAccessibilityService;

import app.controlcenter.ui.FloatingPanelFragment;
import app.services.EventType;
import app.services.PrefUtility;
import events.ColorChangeEvent;
import app.events.EventBus;
import dialogs.ProgressDialogHelper;
import registry.AdRegistry;
import signals.ServiceEnabledEvent;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils;

/**
 * Runs one of several small tasks on its target, chosen by {@link #kind}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * kind selects the case in run(), and target must have the type that case casts to, or run()
     * throws ClassCastException. A kind without a case falls to default, so target must then be a
     * FloatingPanelFragment.
     */
    public final int kind;
    public final Object target;

    /**
     * The argument order is target then kind, unlike ViewClickListener, which takes kind first.
     */
    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            // A null helper, or a dialog not yet built, leaves nothing to dismiss, and the task
            // simply returns.
            case 12: {
                ProgressDialogHelper progressDialogHelper = ((IntroActivity) obj).progressDialogHelper;
                if (progressDialogHelper != null) {
                    // Any exception from dismissing is printed and ignored, so this task never
                    // throws.
                    try {
                        Dialog dialog = progressDialogHelper.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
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
                        // This is checked on every launch, so a permission revoked later sends the
                        // user back to the permission screen.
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
                // This line is never reached, because the call above always throws; it only ends
                // the case.
                throw null;
            }
            default: {
                FloatingPanelFragment floatingPanelFragment = (FloatingPanelFragment) obj;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this kind must run while the fragment is attached.
                Context context = floatingPanelFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(context, "requireActivity(...)");
                // true when this app's accessibility service is listed as enabled
                boolean serviceEnabled = false;
                try {
                    // This matches entries of the form package/class, for example
                    // "com.example/com.example.Service", in the colon-separated
                    // enabled_accessibility_services list.
                    String serviceName = context.getPackageName() + "/"
                            + CCAccessibilityService.class.getCanonicalName();
                    int accessibilityEnabled;
                    try {
                        // A missing setting counts as 0, so the service is treated as not enabled.
                        accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(),
                                "accessibility_enabled");
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                        accessibilityEnabled = 0;
                    }
                    TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                    // Only the exact value 1 counts as enabled. With any other value the service
                    // list is not read, and serviceEnabled stays false.
                    if (accessibilityEnabled == 1) {
                        String services = Settings.Secure.getString(context.getApplicationContext()
                                .getContentResolver(), "enabled_accessibility_services");
                        // A null list means no services are enabled, so the result stays false.
                        if (services != null) {
                            splitter.setString(services);
                            while (splitter.hasNext()) {
                                // The comparison ignores case, so an entry that differs only in
                                // letter case from serviceName still matches.
                                if (StringsKt.equals(splitter.next(), serviceName, true)) {
                                    serviceEnabled = true;
                                    // The scan stops at the first match, and the remaining entries
                                    // are not read.
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure during the check leaves serviceEnabled false, so a disabled state
                    // is reported.
                    e.printStackTrace();
                }
                // Nothing is sent without an event bus. Disabled sends
                // ACTION_ACCESSIBILITY_SETTING and enabled sends ServiceEnabledEvent.
                EventBus eventBus = AdRegistry.getEventBus();
                Object event;
                if (!serviceEnabled) {
                    if (eventBus != null) {
                        // The accessibility prompt request travels as a ColorChangeEvent carrying
                        // ACTION_ACCESSIBILITY_SETTING (ordinal 4), which ServiceCallback case 1
                        // reads to open the prompt.
                        event = new ColorChangeEvent(EventType.ACTION_ACCESSIBILITY_SETTING);
                    } else {
                        return;
                    }
                } else if (eventBus != null) {
                    // An enabled service sends a ServiceEnabledEvent with no payload, so observers
                    // learn only that the check passed.
                    event = new ServiceEnabledEvent();
                } else {
                    return;
                }
                // PublishSubject delivers the event synchronously on this thread to every observer
                // subscribed right now whose filter type matches. Observers that subscribe later
                // never see it.
                eventBus.dispatcher.onNext(event);
            }
        }
    }
}

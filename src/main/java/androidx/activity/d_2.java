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

import androidx.lifecycle.j0_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.firebase.installations.FirebaseInstallations;
import com.garlazo.iphone.controlcenter.alarm.ui.AppPermissionActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.IntroActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAccessibilityService;

import app.controlcenter.ui.FloatingPanelFragment;
import app.services.AppConfig;
import app.services.EventType;
import app.services.PrefUtility;
import bus.ColorChangeEvent;
import bus.EventBus;
import collections.LookupMap;
import compat.PermissionRequester;
import compat.RecreateCallbacks;
import compat.RecreateHelper;
import geometry.State;
import helpers.ProgressDialogHelper;
import registry.AdRegistry;
import signals.ServiceEnabledEvent;
import text.StringCompare;

import java.lang.reflect.Method;
import java.util.ArrayList;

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
            case 0:
                ((m_2) obj).invalidateOptionsMenu();
                return;
            case 1: {
                // The pending runnable runs at most once and is cleared only after it returns; if
                // it throws, it stays set.
                l_2 pendingRunnable = (l_2) obj;
                Runnable runnable = pendingRunnable.d;
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.d = null;
                    return;
                }
                return;
            }
            case 2:
                o_2.a((o_2) obj);
                return;
            case 4: {
                Activity activity = (Activity) obj;
                int i = PermissionRequester.code;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    int i2 = Build.VERSION.SDK_INT;
                    boolean z = false;
                    // API 28 and up always use the plain recreate().
                    if (i2 >= 28) {
                        Class activityClass = RecreateHelper.activityClass;
                        activity.recreate();
                        z = true;
                    } else {
                        Class activityClass = RecreateHelper.activityClass;
                        // API 26 and 27 relaunch through the stored method instead of recreate()
                        boolean z3 = i2 == 26 || i2 == 27;
                        Method performStop = RecreateHelper.performStop;
                        try {
                            // The reflective path needs performStop on API 26 and 27, and at least
                            // one of the two stored fields; otherwise z stays false and the plain
                            // recreate() below runs.
                            if ((!z3 || performStop != null) && (RecreateHelper.recordField != null || RecreateHelper.tokenField != null)) {
                                Object obj2 = RecreateHelper.activityTokens.get(activity);
                                if (obj2 != null) {
                                    Object obj3 = RecreateHelper.activityRecords.get(activity);
                                    // Both the token and the record must be found for this
                                    // activity, or the fallback recreate() runs.
                                    if (obj3 != null) {
                                        Application application = activity.getApplication();
                                        RecreateCallbacks recreateCallbacks = new RecreateCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(recreateCallbacks);
                                        Handler handler = RecreateHelper.handler;
                                        handler.post(new androidx.appcompat.widget.k_2(recreateCallbacks, obj2, 1));
                                        try {
                                            if (z3) {
                                                // The nine arguments are positional and must match
                                                // the stored method's parameters. Any failure is
                                                // swallowed below and leaves z false, so the
                                                // activity is still recreated by the plain call.
                                                performStop.invoke(obj3, new Object[]{obj2, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // This is posted in finally, so it is queued whether
                                            // or not the relaunch call throws.
                                            handler.post(new androidx.appcompat.widget.k_2(application, recreateCallbacks, 2));
                                        }
                                        z = true;
                                    }
                                }
                            }
                        } catch (Throwable unused2) {
                        }
                    }
                    if (!z) {
                        activity.recreate();
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                // This case handles one frame: step each active animation, null out finished ones,
                // sweep the nulls, and post another frame while any remain.
                androidx.dynamicanimation.animation.a_2 frameCallback = ((androidx.dynamicanimation.animation.e_2) obj).c;
                long uptimeMillis = SystemClock.uptimeMillis();
                androidx.dynamicanimation.animation.e_2 animationHandler = frameCallback.a;
                animationHandler.getClass();
                // Both clock readings come from the same source; uptimeMillis times the steps and
                // uptimeMillis2 decides whether a delayed start is due.
                long uptimeMillis2 = SystemClock.uptimeMillis();
                int i3 = 0;
                while (true) {
                    ArrayList arrayList = animationHandler.b;
                    if (i3 < arrayList.size()) {
                        androidx.dynamicanimation.animation.b_2 animation = (androidx.dynamicanimation.animation.b_2) arrayList.get(i3);
                        if (animation != null) {
                            LookupMap delayedStarts = animationHandler.a;
                            Long l = (Long) delayedStarts.get(animation);
                            boolean z4 = true;
                            if (l != null) {
                                // A delayed animation is skipped until its start time is strictly
                                // in the past; once it is due, its entry is removed.
                                if (l.longValue() < uptimeMillis2) {
                                    delayedStarts.remove(animation);
                                } else {
                                    z4 = false;
                                }
                            }
                            if (z4) {
                                androidx.dynamicanimation.animation.k_2 spring = (androidx.dynamicanimation.animation.k_2) animation;
                                long lastFrameTime = spring.g;
                                if (lastFrameTime == 0L) {
                                    // first frame: only record the time and publish the current value
                                    spring.g = uptimeMillis;
                                    spring.c(spring.b);
                                } else {
                                    long deltaT = uptimeMillis - lastFrameTime;
                                    spring.g = uptimeMillis;
                                    float durationScale = androidx.dynamicanimation.animation.k_2.b().g;
                                    long scaledDeltaT;
                                    // With a zero scale the elapsed time is replaced rather than
                                    // divided. Otherwise it is stretched; for example, 16 ms at
                                    // scale 0.5 counts as 32 ms.
                                    if (durationScale == 0.0F) {
                                        scaledDeltaT = 2147483647L;
                                    } else {
                                        scaledDeltaT = (long) (deltaT / durationScale);
                                    }
                                    boolean finished;
                                    // Once m is set, the spring applies any pending target, jumps
                                    // to it with zero velocity, and finishes.
                                    if (spring.m) {
                                        float pendingPosition = spring.l;
                                        if (pendingPosition != Float.MAX_VALUE) {
                                            spring.k.i = pendingPosition;
                                            // Float.MAX_VALUE in l marks that no target change is
                                            // pending.
                                            spring.l = Float.MAX_VALUE;
                                        }
                                        spring.b = (float) spring.k.i;
                                        spring.a = 0.0F;
                                        spring.m = false;
                                        finished = true;
                                    } else {
                                        float pendingPosition = spring.l;
                                        androidx.dynamicanimation.animation.l_2 force = spring.k;
                                        float velocity;
                                        double value;
                                        if (pendingPosition != Float.MAX_VALUE) {
                                            // step half the time towards the old position, then move the target
                                            double currentValue = spring.b;
                                            float currentVelocity = spring.a;
                                            // For example, 32 ms becomes two 16 ms steps, the
                                            // second starting from the result of the first.
                                            scaledDeltaT /= 2L;
                                            State halfStep = force.c(currentValue, currentVelocity, scaledDeltaT);
                                            force = spring.k;
                                            force.i = spring.l;
                                            spring.l = Float.MAX_VALUE;
                                            value = halfStep.value;
                                            velocity = halfStep.velocity;
                                        } else {
                                            value = spring.b;
                                            velocity = spring.a;
                                        }
                                        State step = force.c(value, velocity, scaledDeltaT);
                                        spring.b = step.value;
                                        spring.a = step.velocity;
                                        // The value is clamped into the finite float range, from
                                        // -Float.MAX_VALUE to Float.MAX_VALUE.
                                        spring.b = Math.max(spring.b, -3.4028235E38F);
                                        spring.b = Math.min(spring.b, Float.MAX_VALUE);
                                        float newValue = spring.b;
                                        float newVelocity = spring.a;
                                        androidx.dynamicanimation.animation.l_2 settleForce = spring.k;
                                        settleForce.getClass();
                                        // The spring settles only when speed is below e and
                                        // distance to the target is below d; the value then snaps
                                        // exactly to the target.
                                        if (Math.abs(newVelocity) < settleForce.e && Math.abs(newValue - (float) settleForce.i) < settleForce.d) {
                                            spring.b = (float) spring.k.i;
                                            spring.a = 0.0F;
                                            finished = true;
                                        } else {
                                            finished = false;
                                        }
                                    }
                                    // This is clamped again because the end branch copies the
                                    // target unclamped, and a double beyond the float range casts
                                    // to infinity.
                                    spring.b = Math.min(spring.b, Float.MAX_VALUE);
                                    spring.b = Math.max(spring.b, -3.4028235E38F);
                                    spring.c(spring.b);
                                    if (finished) {
                                        spring.f = false;
                                        androidx.dynamicanimation.animation.e_2 springHandler = androidx.dynamicanimation.animation.k_2.b();
                                        springHandler.a.remove(spring);
                                        ArrayList callbacks = springHandler.b;
                                        int indexOf = callbacks.indexOf(spring);
                                        if (indexOf >= 0) {
                                            // The slot is nulled rather than removed so the index
                                            // loop over the list does not shift. f requests a
                                            // sweep of the nulls after the pass.
                                            callbacks.set(indexOf, null);
                                            springHandler.f = true;
                                        }
                                        spring.g = 0L;
                                        spring.c = false;
                                        ArrayList listeners = spring.i;
                                        for (int j = 0; j < listeners.size(); j++) {
                                            if (listeners.get(j) != null) {
                                                androidx.activity.result.c_2.x(listeners.get(j));
                                                throw null;
                                            }
                                        }
                                        // Nulls are removed back to front so each removal leaves
                                        // the indexes still to be visited unchanged.
                                        for (int size = listeners.size() - 1; size >= 0; size--) {
                                            if (listeners.get(size) == null) {
                                                listeners.remove(size);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        i3++;
                    } else {
                        if (animationHandler.f) {
                            // This sweeps back to front for the same reason, once per frame and
                            // only when a slot was nulled.
                            for (int size = arrayList.size() - 1; size >= 0; size--) {
                                if (arrayList.get(size) == null) {
                                    arrayList.remove(size);
                                }
                            }
                            // unregisterDurationScaleChangeListener exists only from API 33, and
                            // the listener is dropped only once no animations remain.
                            if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                                ProgressDialogHelper progressDialogHelper = animationHandler.h;
                                ValueAnimator.unregisterDurationScaleChangeListener((ValueAnimator.DurationScaleChangeListener) progressDialogHelper.listener);
                                progressDialogHelper.listener = null;
                            }
                            animationHandler.f = false;
                        }
                        // No frame is posted once the list is empty, so the frame loop stops by
                        // itself.
                        if (arrayList.size() > 0) {
                            ((Choreographer) animationHandler.e.d).postFrameCallback(new androidx.dynamicanimation.animation.d_2(animationHandler.d));
                        }
                        break;
                    }
                }
                return;
            }
            case 6: {
                j0_2 owner = (j0_2) obj;
                j0_2 instance = j0_2.v;
                k4.a_2.i(owner, "this$0");
                // ON_PAUSE is sent only when d is 0, and ON_STOP only when c is 0 and f is set; g
                // records that ON_STOP went out.
                if (owner.d == 0) {
                    owner.f = true;
                    owner.j.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (owner.c == 0 && owner.f) {
                    owner.j.e(androidx.lifecycle.m_2.ON_STOP);
                    owner.g = true;
                    return;
                }
                return;
            }
            case 7:
                WorkInitializer.b((WorkInitializer) obj);
                return;
            case 8:
                MaterialButton.b((MaterialButton) obj);
                return;
            case 9:
                CarouselLayoutManager.d((CarouselLayoutManager) obj);
                return;
            case 10:
                ((MaterialBackOrchestrator) obj).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 11:
                FirebaseInstallations.b((FirebaseInstallations) obj);
                return;
            case 12: {
                ProgressDialogHelper progressDialogHelper2 = ((IntroActivity) obj).progressDialog;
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
                    if (((SharedPreferences) prefUtility.preferences).getBoolean((String) prefUtility.introShownKey, false)) {
                        boolean enabled = AppConfig.enabled;
                        if (com.bumptech.glide.f_2.l(splashLaunchActivity)) {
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
                k4.a_2.K("prefUtility");
                throw null;
            }
            default: {
                FloatingPanelFragment floatingPanelFragment = (FloatingPanelFragment) obj;
                int i4 = FloatingPanelFragment.DEFAULT_REQUEST;
                boolean enabled = AppConfig.enabled;
                Context requireActivity = floatingPanelFragment.requireActivity();
                k4.a_2.h(requireActivity, "requireActivity(...)");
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
                                if (StringCompare.areEqual(splitter.next(), serviceName, true)) {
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
                eventBus.observer.onNext(event);
            }
        }
    }
}

package app.content;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.w0_2;
import androidx.core.view.e1_2;

import app.accessibility.CommandArguments;
import app.accessibility.ViewCommand;
import app.ads.ConsentManager;
import app.functions.Action;
import app.registry.AdRegistry;
import app.text.StringUtils;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.garlazo.iphone.controlcenter.alarm.ui.CCFloatingPanelActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.customview.panelslidelayout.CustomPanelLayout;
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAccessibilityService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

/**
 * One adapter serves many callback interfaces. The kind value picks the call in methods with
 * several cases, and target must have the type that case casts to, or a ClassCastException
 * follows.
 */
public final class CallbackAdapter implements SynchronizationGuard.CriticalSection, ViewCommand, MaterialShapeDrawable.OnCornerSizeChangeListener, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation, SuccessContinuation, ConsentInformation.OnConsentInfoUpdateSuccessListener, androidx.activity.result.a_2 {

    public final int kind;
    public final Object target;

    /**
     * The kind value is not checked here. A value no switch names falls through to that method's
     * default branch.
     */
    public CallbackAdapter(Object callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        int kind = this.kind;
        Object target = this.target;
        // Only kinds 1 to 3 are named here. Any other kind, including ones meant for other
        // interfaces, runs the WorkInitializer branch.
        switch (kind) {
            case 1:
                Object loadMetrics = ((ClientHealthMetricsStore) target).loadClientMetrics();
                return loadMetrics;
            case 2:
                Object cleanUp = ((EventStore) target).cleanUp();
                return cleanUp;
            case 3:
                Object execute = Uploader.i((Uploader) target);
                return execute;
            default:
                Object invoke = ((Object) WorkInitializer.a((WorkInitializer) target));
                return invoke;
        }
    }

    /**
     * Result callback. The ActivityResult is ignored and nothing happens unless overlay permission
     * is granted. If this app's accessibility service is not found among the enabled ones,
     * accessibility settings are opened and the overlay service is started.
     */
    @Override // androidx.activity.result.a_2
    public final void a(Object obj) {
        MainActivity activity = (MainActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        MainActivity instance = MainActivity.instance;
        if (Settings.canDrawOverlays(activity)) {
            boolean enabled = false;

            try {
                String packageName = activity.getPackageName();
                // Entries in the enabled-services setting take the form "package/class". The
                // service is matched against an id built the same way.
                String serviceId = packageName + "/" + CCAccessibilityService.class.getCanonicalName();
                TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
                // Starts at 0, so a missing setting is treated as accessibility being off.
                int accessibilityEnabled = 0;
                try {
                    accessibilityEnabled = Settings.Secure.getInt(activity.getApplicationContext().getContentResolver(), "accessibility_enabled");
                    Log.v("isAccessibility", "accessibilityEnabled = " + accessibilityEnabled);
                } catch (Settings.SettingNotFoundException unused) {
                }
                if (accessibilityEnabled == 1) {
                    Log.v("isAccessibility", "***ACCESSIBILITY IS ENABLED*** -----------------");
                    // This is a colon-separated list. It can be null when no service is enabled,
                    // in which case enabled stays false.
                    String string = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
                    if (string != null) {
                        simpleStringSplitter.setString(string);
                        while (true) {
                            if (!simpleStringSplitter.hasNext()) {
                                break;
                            }
                            String next = simpleStringSplitter.next();
                            Log.v("isAccessibility", "-------------- > accessibilityService :: " + next + ' ' + serviceId);
                            if (StringUtils.equals(next, serviceId, true)) {
                                Log.v("isAccessibility", "We've found the correct setting - accessibility is switched on!");
                                enabled = true;
                                break;
                            }
                        }
                    }
                } else {
                    Log.v("isAccessibility", "***ACCESSIBILITY IS DISABLED***");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (enabled) {
                return;
            }
            // Settings are opened before the overlay service starts.
            activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
            activity.startOverlayService();
        }
    }

    /**
     * Returns true when the content was committed to the view. False lets the caller fall back to
     * the wrapped connection.
     */
    public final boolean onCommitContent(w0_2 request, int i, Bundle bundle) {
        InputContentInfoCompat inputContentInfoCompat = (InputContentInfoCompat) request.d;
        View view = (View) this.target;
        // On API 25 and above, flag bit 1 asks for read permission on the URI. Permission must be
        // granted before the content is passed on, and if the request fails the commit is refused.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The caller's bundle is copied, never changed in place. The platform info object
            // rides along under the extra key.
            Parcelable parcelable = (Parcelable) inputContentInfoCompat.getWrapped();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The content URI becomes the only item of the clip.
        ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        Uri linkUri = inputContentInfoCompat.getLinkUri();
        androidx.core.view.e_2 builder;
        // The builder class depends on whether the API level is 31 or higher. Both receive the
        // same clip and the value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new androidx.core.view.d_2(clipData, 2);
        } else {
            builder = new androidx.core.view.f_2(clipData, 2);
        }
        builder.b(linkUri);
        builder.setExtras(bundle);
        // Only a null result from e1_2.j counts as committed.
        if (e1_2.j(view, builder.build()) == null) {
            return true;
        }
        return false;
    }

    public final void refreshPanel() {
        CCFloatingPanelActivity activity = (CCFloatingPanelActivity) this.target;
        // Does nothing unless initialState is set.
        if (activity.initialState) {
            android.support.v4.media.b_2 binding = activity.binding;
            ((CustomPanelLayout) binding.d).getPanelState();
            activity.showControlCenterFrame();
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 9 goes to the native component proxy. Every other kind goes to the remote config
        // proxy, with target cast to the listener.
        switch (kind) {
            case 9:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) target, provider);
                return;
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        // Target must be an Action. It is invoked on every successful consent update.
        Action callback = (Action) this.target;
        AdRegistry adRegistry = ConsentManager.defaultFactory;
        callback.invoke();
    }

    @Override // com.google.android.material.shape.MaterialShapeDrawable.OnCornerSizeChangeListener
    public void onCornerSizeChange(float size) {
        MaterialButton.a((MaterialButton) this.target, size);
    }

    @Override // app.accessibility.ViewCommand
    public final boolean perform(View view, CommandArguments arguments) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.target, view);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 7 goes to the mask layout. Every other kind goes to NavigationView.
        switch (kind) {
            case 7:
                MaskableFrameLayout.a((MaskableFrameLayout) target, canvas);
                return;
            default:
                NavigationView.a((NavigationView) target, canvas);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws InterruptedException, ExecutionException, JSONException {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 11 to 14 are named here. Any other kind treats target as a Task for the remote
        // config branch.
        switch (kind) {
            case 11:
                Object a = SessionReportingCoordinator.a((SessionReportingCoordinator) target, task);
                return a;
            case 12:
                Object a2 = Utils.a((CountDownLatch) target, task);
                return a2;
            case 13:
                Object forwardFutureResult = CrashlyticsWorker.a((Runnable) target, task);
                return forwardFutureResult;
            case 14:
                Task submitTask = CrashlyticsWorker.c((SuccessContinuation) target, task);
                return submitTask;
            default:
                Object then = FirebaseRemoteConfig.i((Task) target, task);
                return then;
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }
}

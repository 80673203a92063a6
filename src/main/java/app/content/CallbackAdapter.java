/*
 * Adapts one stored target object to three unrelated callback interfaces, with each method casting
 * the target to the type it needs, so an instance must be built around a target that suits the
 * callback it is used for. The activity-result path checks overlay permission. It then looks for
 * this app's accessibility service among the enabled services and, if it is not found, opens the
 * accessibility settings and starts the overlay service. The panel path refreshes a floating panel
 * activity, and the consent path runs a stored action.
 */
package app.content;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import app.functions.Action;
import kotlin.text.StringsKt;

import com.google.android.ump.ConsentInformation;
import com.garlazo.iphone.controlcenter.alarm.ui.CCFloatingPanelActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.customview.panelslidelayout.CustomPanelLayout;
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAccessibilityService;
import databinding.LayoutBinding;



public final class CallbackAdapter implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ActivityResultCallback, CustomPanelLayout.PanelCallback {

    /**
     * Integer tag set at construction; no shown method branches on it, so each method depends only
     * on the runtime type of target.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Throws ClassCastException if the adapter was built around anything other than a
        // MainActivity.
        MainActivity activity = (MainActivity) this.target;
        // Without overlay permission the method does nothing, so the accessibility check and
        // settings launch happen only once overlays may be drawn.
        if (Settings.canDrawOverlays(activity)) {
            boolean enabled = false;

            try {
                String packageName = activity.getPackageName();
                // Component id in the form packageName/fully.qualified.ClassName, the same form
                // the entries of the enabled services list are compared against.
                String serviceId = packageName + "/" + CCAccessibilityService.class.getCanonicalName();
                TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
                int accessibilityEnabled = 0;
                try {
                    // If the setting is missing, the value stays 0 and is treated as disabled.
                    accessibilityEnabled = Settings.Secure.getInt(activity.getApplicationContext().getContentResolver(), "accessibility_enabled");
                    Log.v("isAccessibility", "accessibilityEnabled = " + accessibilityEnabled);
                } catch (Settings.SettingNotFoundException unused) {
                }
                if (accessibilityEnabled == 1) {
                    Log.v("isAccessibility", "***ACCESSIBILITY IS ENABLED*** -----------------");
                    String string = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
                    if (string != null) {
                        // The setting is a colon-separated list; each entry is compared with
                        // serviceId ignoring case, and the loop stops at the first match.
                        simpleStringSplitter.setString(string);
                        while (true) {
                            if (!simpleStringSplitter.hasNext()) {
                                break;
                            }
                            String next = simpleStringSplitter.next();
                            Log.v("isAccessibility", "-------------- > accessibilityService :: " + next + ' ' + serviceId);
                            if (StringsKt.equals(next, serviceId, true)) {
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
            // Service already enabled: return without opening settings or starting the overlay
            // service.
            if (enabled) {
                return;
            }
            activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
            activity.startOverlayService();
        }
    }

    public final void refreshPanel() {
        CCFloatingPanelActivity activity = (CCFloatingPanelActivity) this.target;
        // Acts only while the activity's initialState flag is set; otherwise the call does
        // nothing.
        if (activity.initialState) {
            LayoutBinding binding = activity.binding;
            ((CustomPanelLayout) binding.d).getPanelState();
            activity.showControlCenterFrame();
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        // Here the target must be an Action, which is invoked with no arguments on each successful
        // consent update.
        Action callback = (Action) this.target;
        callback.invoke();
    }
}

/*
 * Dispatches taps on the panel's tiles, choosing one action per listener from the type fixed at
 * construction. Types that send the user to another screen or app (1 to 5, 11, 12 and the default)
 * call closePanel on the host first, while the settings shortcuts 0 and 6 and the toggles 7 to 10
 * and 13 leave the panel open. Actions go through the host's ControlStateHelper, its Activity, or
 * AppUtils.openSystemApp, and a missing helper turns most taps into no-ops. Each branch wraps its
 * work in try/catch and only prints failures; the one check outside a try is the non-null view
 * check of type 13.
 */
package app.controlcenter.ui;

import android.content.pm.PackageManager;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;

import kotlin.jvm.internal.Intrinsics;
import databinding.CcFloatingBinding;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.services.AppCategory;
import app.services.ControlStateHelper;
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils;
import app.ui.handlers.ActionRunnable;

public final class ControlTileClickListener implements View.OnClickListener {

    /**
     * Tile selector read on every click; 0 to 13 pick explicit branches and any other value falls
     * to the timer branch.
     */
    public final int type;
    /**
     * Fragment whose controlHelper, binding and lifecycle each branch reads at click time rather
     * than at construction, so a helper set later is still picked up.
     */
    public final FloatingPanelFragment host;

    public ControlTileClickListener(FloatingPanelFragment fragment, int type) {
        this.type = type;
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case copies this.host into a local afresh; nothing is kept between clicks.
        switch (this.type) {
            // Opens wireless settings through the helper's Activity without closing the panel; the
            // inner catch covers the launch failing, for example when no activity handles the
            // action.
            case 0: {
                FloatingPanelFragment fragment = this.host;
                try {
                    ControlStateHelper controlStateHelper = fragment.controlHelper;
                    if (controlStateHelper != null) {
                        try {
                            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                            controlStateHelper.activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Calculator, camera, calendar and timer tiles share one shape: close the panel, then
            // hand AppUtils.openSystemApp the host's activity and a category.
            case 1: {
                FloatingPanelFragment fragment = this.host;
                try {
                    fragment.closePanel();
                    // requireActivity throws when the fragment is not attached, so the isAdded
                    // check keeps a tap on a detached panel from reaching it; closePanel has
                    // already run either way.
                    if (fragment.isAdded()) {
                        FragmentActivity activity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                        AppUtils.openSystemApp(activity, AppCategory.CALCULATOR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                FloatingPanelFragment fragment = this.host;
                try {
                    fragment.closePanel();
                    // The delayed action is posted only on API 28 (P) and later; it runs on the
                    // main thread 500 ms after closePanel returns, and ActionRunnable receives the
                    // host and code 15.
                    if (fragment.isAdded() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(fragment, 15), 500L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                FloatingPanelFragment fragment = this.host;
                try {
                    fragment.closePanel();
                    if (fragment.isAdded()) {
                        FragmentActivity activity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                        AppUtils.openSystemApp(activity, AppCategory.CAMERA);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                FloatingPanelFragment fragment = this.host;
                try {
                    fragment.closePanel();
                    if (fragment.isAdded()) {
                        Context context = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(context, "requireActivity(...)");
                        try {
                            Intent intent = new Intent(context, SplashLaunchActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                            // FLAG_ACTIVITY_NEW_TASK; combined, the splash screen starts in a
                            // fresh task after any activities already in that task are finished.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                FloatingPanelFragment fragment = this.host;
                try {
                    fragment.closePanel();
                    ControlStateHelper controlStateHelper = fragment.controlHelper;
                    if (controlStateHelper != null) {
                        // For types 5 and 11 the panel closes before the helper is checked, so
                        // with no helper the tap still closes the panel but launches nothing.
                        Activity activity = controlStateHelper.activity;
                        try {
                            Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Device not supported", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Opens data roaming settings without closing the panel, like type 0.
            case 6: {
                FloatingPanelFragment fragment = this.host;
                try {
                    ControlStateHelper controlStateHelper = fragment.controlHelper;
                    if (controlStateHelper != null) {
                        try {
                            controlStateHelper.activity.startActivity(new Intent("android.settings.DATA_ROAMING_SETTINGS"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Types 7, 9 and 10 leave the toggle wholly to the helper and keep the panel open; a
            // null helper makes the tap a no-op.
            case 7: {
                FloatingPanelFragment fragment = this.host;
                try {
                    ControlStateHelper controlStateHelper = fragment.controlHelper;
                    if (controlStateHelper != null) {
                        controlStateHelper.toggleWifi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 8: {
                FloatingPanelFragment fragment = this.host;
                try {
                    ControlStateHelper controlStateHelper = fragment.controlHelper;
                    if (controlStateHelper != null) {
                        Activity activity = controlStateHelper.activity;
                        try {
                            int sdkInt = Build.VERSION.SDK_INT;
                            boolean enabled = false;
                            // From Android 12 on, BLUETOOTH_CONNECT must be granted before the adapter can be toggled.
                            if (sdkInt >= Build.VERSION_CODES.S
                                    && ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                                // When the permission is missing, the tap only raises the request,
                                // with request code 0, and does not toggle; the user has to tap
                                // again once it is granted.
                                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.BLUETOOTH_CONNECT"}, 0);
                            } else {
                                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                                BluetoothAdapter currentAdapter = BluetoothAdapter.getDefaultAdapter();
                                // Reads the adapter's current state and flips it: a disabled
                                // adapter is enabled and an enabled one is disabled.
                                if (currentAdapter != null ? !currentAdapter.isEnabled() : !enabled) {
                                    defaultAdapter.enable();
                                } else {
                                    defaultAdapter.disable();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 9: {
                FloatingPanelFragment fragment = this.host;
                try {
                    ControlStateHelper controlStateHelper = fragment.controlHelper;
                    if (controlStateHelper != null) {
                        controlStateHelper.toggleAutoRotate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 10: {
                FloatingPanelFragment fragment = this.host;
                try {
                    ControlStateHelper controlStateHelper = fragment.controlHelper;
                    if (controlStateHelper != null) {
                        controlStateHelper.toggleDoNotDisturb();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Tries the wireless-display settings first; if no activity handles that, falls back
            // to cast settings, and shows the toast only if that launch also fails.
            case 11: {
                FloatingPanelFragment fragment = this.host;
                try {
                    fragment.closePanel();
                    ControlStateHelper controlStateHelper = fragment.controlHelper;
                    if (controlStateHelper != null) {
                        Activity activity = controlStateHelper.activity;
                        try {
                            Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            try {
                                Intent castIntent = new Intent("android.settings.CAST_SETTINGS");
                                activity.startActivity(castIntent);
                            } catch (Exception ignored) {
                                Toast.makeText(activity, "Device not supported", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 12: {
                FloatingPanelFragment fragment = this.host;
                try {
                    fragment.closePanel();
                    if (fragment.isAdded()) {
                        FragmentActivity activity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                        AppUtils.openSystemApp(activity, AppCategory.CALENDAR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 13: {
                FloatingPanelFragment fragment = this.host;
                // The only branch that uses the view; this check sits outside the try, so a null
                // view throws out of onClick.
                Intrinsics.checkNotNullParameter(view, "v");
                try {
                    view.setSelected(!view.isSelected());
                    ControlStateHelper controlStateHelper = fragment.controlHelper;
                    if (controlStateHelper != null) {
                        CcFloatingBinding binding = fragment.binding;
                        if (binding == null) {
                            // throwUninitializedPropertyAccessException throws a RuntimeException,
                            // so a null binding lands in the catch below and the icon is not
                            // updated.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The torch state comes from imgControlFlashlight's selected flag, which
                        // the flip above changes only when the clicked view is that image.
                        controlStateHelper.setFlashlight(binding.imgControlFlashlight.isSelected());
                    }
                    CcFloatingBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imgControlFlashlight = binding.imgControlFlashlight;
                    Intrinsics.checkNotNullExpressionValue(imgControlFlashlight, "imgControlFlashlight");
                    // updateToggleIcon runs even when the helper is null, so the icon follows the
                    // flipped state whether or not the torch changed.
                    fragment.updateToggleIcon(imgControlFlashlight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Covers every type not listed above: closes the panel and opens the timer app when
            // the fragment is attached.
            default: {
                FloatingPanelFragment fragment = this.host;
                try {
                    fragment.closePanel();
                    if (fragment.isAdded()) {
                        FragmentActivity activity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                        AppUtils.openSystemApp(activity, AppCategory.TIMER);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}

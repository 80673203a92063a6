/*
 * Routes button clicks for several screens through one listener class. The constructor pairs an
 * action number with a target object, and onClick casts the target to the type that action needs
 * and runs that screen's step. The steps are: leaving settings, walking through permission gates
 * before opening the background chooser, sending the user from an update dialog to the store
 * listing, and saving a favourite-apps list as JSON. If the action and the target type don't
 * match, a ClassCastException is thrown on click, not at construction.
 */
package app.ui.handlers;

import android.view.ViewGroup;
import android.view.Gravity;
import android.graphics.Color;
import android.content.pm.PackageManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.GsonBuilder;
import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.AllSettingsActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.AppPermissionActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity;

import java.util.ArrayList;

import app.ads.AdConfig;
import app.ads.AdHelper;
import app.controlcenter.ui.FavAppsAddFragment;
import androidx.core.app.ActivityCompat;
import app.services.AppConfig;
import app.services.WallpaperSource;
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils;
import com.garlazo.iphone.controlcenter.alarm.utilities.FavAppsListTypeToken;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. 0, 1 and 2 are explicit, and every other value falls to the
     * favourites branch.
     */
    public final int action;
    /**
     * Held as Object and cast inside onClick, so its runtime type must match action.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 expects AllSettingsActivity, 1 AppPermissionActivity, 2
        // UpdateDialogHolder, and any other value FavAppsAddFragment.
        switch (this.action) {
            case 0: {
                AllSettingsActivity activity = (AllSettingsActivity) this.target;
                AdHelper.incrementAdCounter();
                activity.onBackPressed();
                return;
            }
            case 1: {
                AppPermissionActivity activity = (AppPermissionActivity) this.target;
                int sdkInt = Build.VERSION.SDK_INT;
                // True when any gate is unmet: below API 33 the storage write permission, on every
                // level the Bluetooth check, and from API 33 the notification permission. For
                // example, on API 31 with storage granted and Bluetooth allowed it is false,
                // because the notification test only applies from 33.
                boolean permissionsMissing = (sdkInt < Build.VERSION_CODES.TIRAMISU
                        && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
                        || !AppUtils.isBluetoothAllowed(activity)
                        || (sdkInt >= Build.VERSION_CODES.TIRAMISU
                        && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED);
                if (permissionsMissing) {
                    String[] permissions;
                    // API 33 and up asks for camera, Bluetooth connect and notifications. 31 and
                    // 32 ask for camera, storage write and Bluetooth connect. Older levels skip
                    // BLUETOOTH_CONNECT, which exists only from API 31.
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        permissions = new String[]{"android.permission.CAMERA", "android.permission.BLUETOOTH_CONNECT",
                                "android.permission.POST_NOTIFICATIONS"};
                    } else if (sdkInt >= Build.VERSION_CODES.S) {
                        permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.BLUETOOTH_CONNECT"};
                    } else {
                        permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    }
                    // The request is asynchronous and permissionsMissing stays true, so this click
                    // goes no further. The overlay and chooser steps run only on a click made
                    // after these checks pass.
                    ActivityCompat.requestPermissions(activity, permissions, AppConfig.permissionsRequestCode);
                }
                if (!permissionsMissing && AppUtils.canWriteSettings(true, activity)) {
                    boolean canDrawOverlays = Settings.canDrawOverlays(activity);
                    // Opens the system overlay-permission screen for this package, with
                    // overlayRequestCode so the result returns to the activity.
                    if (!canDrawOverlays) {
                        activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + activity.getPackageName())), AppConfig.overlayRequestCode);
                    } else if (AppUtils.isMiDialogDue(activity)) {
                        // MIUI needs its own permission screen, explained in a dialog first
                        try {
                            // Neither back nor an outside touch cancels the dialog, so the user
                            // has to pick one of its two buttons.
                            Dialog dialog = new Dialog(activity);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.layout_mi_permissions);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            // getWindow is read and null-checked before each change: full width,
                            // transparent background, centred.
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            Window window1 = dialog.getWindow();
                            if (window1 != null) {
                                window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            Window window2 = dialog.getWindow();
                            if (window2 != null) {
                                window2.setGravity(Gravity.CENTER);
                            }
                            AppCompatButton btnAllowPermission = (AppCompatButton) dialog.findViewById(R.id.btnAllowPermission);
                            AppCompatButton btnCancel = (AppCompatButton) dialog.findViewById(R.id.btnCancel);
                            CheckBox chkBoxShowAgain = (CheckBox) dialog.findViewById(R.id.chkBoxShowAgain);
                            // The allow button records the checkbox and opens the permission
                            // editor. Cancel goes to ViewClickListener with mode 1, built from the
                            // same checkbox and activity.
                            btnAllowPermission.setOnClickListener(
                                    new PermissionDialogClickListener(dialog, chkBoxShowAgain, activity));
                            btnCancel.setOnClickListener(
                                    new ViewClickListener(1, chkBoxShowAgain, activity));
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // The splash ad slot is selected before the chooser starts. The extra
                            // marks the splash path, and finish removes the permission screen from
                            // the back stack.
                            AdConfig.currentAdSlot = AdConfig.splashAdSlot;
                            activity.startActivity(new Intent(activity, ChooseBackgroundActivity.class)
                                    .putExtra("APP_WALLPAPER_FROM_TYPE", WallpaperSource.FROM_SPLASH));
                            activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 2: {
                // Each holder field is null-checked separately, so a missing dialog still lets the
                // redirect run.
                UpdateDialogHolder holder = (UpdateDialogHolder) this.target;
                Dialog dialog = holder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                PlayStoreRedirect redirect = holder.storeRedirect;
                if (redirect != null) {
                    Activity activity = redirect.activity;
                    // The web listing is tried first. If starting it throws, the market: scheme is
                    // tried instead, and finish runs after whichever start succeeded.
                    try {
                        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.garlazo.iphone.controlcenter.alarm");
                        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Exception e) {
                        Uri uri = Uri.parse("market://details?id=com.garlazo.iphone.controlcenter.alarm");
                        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    }
                    activity.finish();
                }
                return;
            }
            default: {
                FavAppsAddFragment fragment = (FavAppsAddFragment) this.target;
                AdHelper.incrementAdCounter();
                FragmentActivity fragmentActivity = fragment.requireActivity();
                // The list held in removedApps is what gets stored as the favourites. The type
                // token gives Gson the element type of the raw ArrayList.
                ArrayList favApps = fragment.removedApps;
                String json = new GsonBuilder().create()
                        .toJson(favApps, new FavAppsListTypeToken().getType());
                // Replaces any earlier list under CC_FAV_APPS_LIST. apply writes in the
                // background, so the toast does not wait for the disk.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(fragmentActivity).edit();
                editor.putString("CC_FAV_APPS_LIST", json);
                editor.apply();
                Toast.makeText(fragment.requireActivity(),
                        fragment.requireActivity().getResources().getString(R.string.msg_added_apps_to_fav), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}

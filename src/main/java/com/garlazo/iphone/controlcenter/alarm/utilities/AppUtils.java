/*
 * Static helpers with no state of their own. They read SharedPreferences through PreferenceManager
 * and PrefUtility, query the PackageManager and permission APIs, start system intents and feed
 * Glide. getWallpaperList defines the background indices that setPanelBackground reads back, so
 * the two must keep the same order. addMoreAppsAds appends parsed entries to the shared
 * AppConfig.moreAppsList.
 */
package com.garlazo.iphone.controlcenter.alarm.utilities;

import android.content.pm.PackageManager;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.model.CCBackgroundInfo;
import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdConfig;
import app.services.AppCategory;
import app.services.AppConfig;
import app.services.BackgroundTarget;
import app.services.DeviceBrand;
import app.services.PrefUtility;

/** Helpers of the control-center screens: saved favourites, backgrounds, permissions, system apps. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The favourite apps saved under CC_FAV_APPS_LIST (JSON by Gson); empty when none are saved. */
    public static ArrayList<MyAppDetailsModel> getCCFavAppsList(Activity activity) {
        ArrayList<MyAppDetailsModel> list = null;
        try {
            String json = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString("CC_FAV_APPS_LIST", null);
            // Absent or empty JSON skips parsing. Both that case and any parse error leave list
            // null, so callers always get a list and never null.
            if (!TextUtils.isEmpty(json)) {
                // read with the type token the favourites page writes them with
                List<MyAppDetailsModel> saved = new Gson().fromJson(json,
                        new FavAppsListTypeToken().getType());
                if (saved != null) {
                    // The copy makes the return value an ArrayList whatever List type Gson builds.
                    list = new ArrayList<>(saved);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list != null ? list : new ArrayList<>();
    }

    /** Shows the app's icon: the installed app's own, else the one at its iconUrl. */
    public static void loadAppIcon(Activity activity, MyAppDetailsModel model, ImageView imageView) {
        try {
            // getApplicationIcon throws when the package is not installed, which sends the icon to
            // the URL branch.
            imageView.setImageDrawable(activity.getPackageManager().getApplicationIcon(model.packageName));
        } catch (Exception e) {
            // With no URL, the image view keeps whatever it showed before.
            if (!TextUtils.isEmpty(model.iconUrl)) {
                Glide.with(activity).load(model.iconUrl).into(imageView);
            }
        }
    }

    /** The intent that opens the package's launcher activity. */
    public static Intent getLaunchIntent(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            // Callers get null for an empty or null name and must check before starting the
            // intent.
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // setPackage limits resolution to that package's activities with MAIN and LAUNCHER.
        intent.setPackage(packageName);
        return intent;
    }

    /**
     * Whether the app may write system settings; when it may not and ask is true, the system page
     * that grants it is opened for a result (AppConfig.writeSettingsRequestCode).
     */
    public static boolean canWriteSettings(boolean ask, Activity activity) {
        if (Settings.System.canWrite(activity)) {
            return true;
        }
        // The method returns false even when it opens the page; the caller gets the outcome in
        // onActivityResult under writeSettingsRequestCode.
        if (ask) {
            try {
                // The package: URI opens the page for this app rather than the full list of apps.
                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())), AppConfig.writeSettingsRequestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Puts the background chosen in the background chooser (its index under PrefUtility's
     * chargeReceiver key, 2 when none is saved) on the panel: nothing for the transparent one, the
     * home wallpaper, or the OS wallpaper's image.
     */
    public static void setPanelBackground(Activity activity, RelativeLayout view) {
        PrefUtility prefUtility = new PrefUtility(activity);
        // The default of 2 is the first bundled OS wallpaper in getWallpaperList.
        int index = ((SharedPreferences) prefUtility.prefs).getInt((String) prefUtility.chargeReceiver, 2);
        List<?> wallpapers = getWallpaperList();
        // A stored index outside the list leaves the panel as it is.
        if (index < 0 || index >= wallpapers.size()) {
            return;
        }
        CCBackgroundInfo info = (CCBackgroundInfo) wallpapers.get(index);
        BackgroundTarget target = new BackgroundTarget(view, 0);
        if (info.wallpaperType == AppDataTypes.WallpaperType.CURRENT_WALLPAPER) {
            Glide.with(activity).load(getCurrentWallpaper(activity)).into(target);
        } else if (info.wallpaperType == AppDataTypes.WallpaperType.OS_16_WALLPAPER) {
            Glide.with(activity).load(info.imageSource).into(target);
        }
    }

    /** Opens the system app of the category; a toast says so when the device has none. */
    public static void openSystemApp(Activity activity, AppCategory category) {
        Intent intent;
        switch (category) {
            case CALCULATOR:
                // makeMainSelectorActivity asks for the launcher app of that category rather than
                // a specific package.
                intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR);
                break;
            case CAMERA:
                intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                break;
            case CALENDAR:
                intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
                break;
            // Any category not listed above opens the timers.
            default:
                // ACTION_SHOW_TIMERS exists from API 26; older devices get ACTION_SET_TIMER.
                intent = new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? AlarmClock.ACTION_SHOW_TIMERS : AlarmClock.ACTION_SET_TIMER);
                break;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Device not supported", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sizes the two handle previews of a settings page as the overlay sizes the handle, in pixels:
     * the vertical one (left and right edges) stroke wide and length high, the horizontal one
     * length wide and stroke high.
     */
    public static void setHandlePreviewSize(Activity activity, View vertical, View horizontal, int length, int stroke) {
        ViewGroup.LayoutParams verticalParams = vertical.getLayoutParams();
        verticalParams.width = stroke;
        verticalParams.height = length;
        // setLayoutParams is what requests the new layout; changing the fields alone would not
        // remeasure the view. Example: length 300 and stroke 12 give a 12 x 300 vertical preview
        // and a 300 x 12 horizontal one.
        vertical.setLayoutParams(verticalParams);
        ViewGroup.LayoutParams horizontalParams = horizontal.getLayoutParams();
        horizontalParams.width = length;
        horizontalParams.height = stroke;
        horizontal.setLayoutParams(horizontalParams);
    }

    /**
     * True while a permission the app needs is missing: the runtime ones the permission screen
     * asks for (storage below API 33, Bluetooth connect, notifications from 33; see
     * isBluetoothAllowed), writing system settings, or drawing over other apps.
     */
    public static boolean isAnyPermissionMissing(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The storage check applies only below API 33 and the notification check only from API 33,
        // so each device checks just one of the two.
        boolean runtimeMissing = (sdkInt < Build.VERSION_CODES.TIRAMISU
                && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
                || !isBluetoothAllowed(activity)
                || (sdkInt >= Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED);
        // Writing settings and drawing over apps are special permissions granted in system pages,
        // not through checkSelfPermission.
        return runtimeMissing || !Settings.System.canWrite(activity) || !Settings.canDrawOverlays(activity);
    }

    /** Whether Bluetooth may be used: always below API 31, else when BLUETOOTH_CONNECT is granted. */
    public static boolean isBluetoothAllowed(Activity activity) {
        // Below API 31, Bluetooth connect is not a runtime permission, so no check is needed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || activity.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the MIUI permission dialog is due: a Xiaomi device (DeviceBrand) on which "don't
     * show again" was not ticked (PrefUtility.setMiDialogShown, key prefs_mi_dialog_shown).
     */
    public static boolean isMiDialogDue(Activity activity) {
        if (!DeviceBrand.BRAND_XIAOMI.equals(DeviceBrand.manufacturer)) {
            return false;
        }
        PrefUtility prefUtility = new PrefUtility(activity);
        // An absent key reads false, so the dialog stays due until the flag is stored as true.
        return !((SharedPreferences) prefUtility.prefs)
                .getBoolean((String) prefUtility.connectivityReceiver, false);
    }

    /**
     * The background chooser's list, index = position: 0 transparent, 1 the home wallpaper, then
     * the bundled OS wallpapers.
     */
    public static ArrayList<CCBackgroundInfo> getWallpaperList() {
        // A new list is built on every call, so a caller may change the one it gets.
        ArrayList<CCBackgroundInfo> list = new ArrayList<>();
        // Each entry's first argument equals its position in the list.
        list.add(new CCBackgroundInfo(0, AppDataTypes.WallpaperType.TRANSPARENT_WALLPAPER, 0));
        list.add(new CCBackgroundInfo(1, AppDataTypes.WallpaperType.CURRENT_WALLPAPER, 0));
        int[] bundled = {R.drawable.img_os_wallpaper_1, R.drawable.img_os_wallpaper_2, R.drawable.img_os_wallpaper_3,
                R.drawable.img_os_wallpaper_4, R.drawable.img_os_wallpaper_5, R.drawable.img_os_wallpaper_6};
        for (int i = 0; i < bundled.length; i++) {
            // Reading list.size() before each add yields 2, 3, ... 7 for the six images.
            list.add(new CCBackgroundInfo(list.size(), AppDataTypes.WallpaperType.OS_16_WALLPAPER, bundled[i]));
        }
        return list;
    }

    /**
     * The device's current (home) wallpaper; where it cannot be read (no permission, none set),
     * the system's built-in one, else plain black, as also where the wallpaper service cannot be
     * loaded (LinkageError).
     */
    public static Drawable getCurrentWallpaper(Activity activity) {
        Drawable drawable = null;
        try {
            drawable = WallpaperManager.getInstance(activity).getDrawable();
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }
        if (drawable == null) {
            try {
                // This is tried only when the first read gave nothing.
                drawable = WallpaperManager.getInstance(activity).getBuiltInDrawable();
            } catch (Exception | LinkageError e) {
                e.printStackTrace();
            }
        }
        // The result is never null, so Glide in setPanelBackground always gets a drawable.
        return drawable != null ? drawable : new ColorDrawable(Color.BLACK);
    }

    /**
     * Adds the promoted apps of AdConfig.extras to AppConfig.moreAppsList, as "ADS_APP" models.
     * The list MORE_APPS_ADS_LIST sits at the top of extras when the remote config stored its
     * IN_HOUSE_ADS_INFO there, or under IN_HOUSE_ADS_INFO when the main screen seeded the whole
     * in-house parameter. A missing key throws.
     */
    public static void addMoreAppsAds() throws JSONException {
        JSONObject info = AdConfig.extras.optJSONObject("IN_HOUSE_ADS_INFO");
        // When extras has no IN_HOUSE_ADS_INFO object, extras itself is the block that is read.
        if (info == null) {
            info = AdConfig.extras;
        }
        // getJSONArray and each getString throw JSONException on a missing key; entries added
        // before the failing one stay in the list.
        JSONArray list = info.getJSONArray("MORE_APPS_ADS_LIST");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            MyAppDetailsModel model = new MyAppDetailsModel();
            model.packageName = item.getString("APP_ADS_PACKAGE_NAME");
            model.appName = item.getString("APP_ADS_TITLE_NAME");
            model.iconUrl = item.getString("APP_ADS_ICON_URL");
            model.appType = "ADS_APP";
            // Each call appends and nothing clears moreAppsList first, so a second call adds the
            // same entries again.
            AppConfig.moreAppsList.add(model);
        }
    }
}

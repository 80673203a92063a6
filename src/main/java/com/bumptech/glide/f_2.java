package com.bumptech.glide;

/**
 * The app's utilities (its AppUtils companion) under the short names its code calls; not part of
 * Glide.
 */
public final class f_2 {
    private f_2() {
    }

    // --- control-center panel ---

    /** The favourite apps saved under CC_FAV_APPS_LIST (JSON by Gson); empty when none are saved. */
    public static java.util.ArrayList<com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel> D(
            android.app.Activity activity) {
        java.util.ArrayList<com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel> list = null;
        try {
            String json = android.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString("CC_FAV_APPS_LIST", null);
            if (!Q(json)) {
                // read with the type token the favourites page writes them with
                java.util.List<com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel> saved =
                        new com.google.gson.Gson().fromJson(json, new com.garlazo.iphone.controlcenter.alarm
                                .utilities.AppUtils$Companion$storeCCFavAppsList$json$1().getType());
                if (saved != null) {
                    list = new java.util.ArrayList<>(saved);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list != null ? list : new java.util.ArrayList<>();
    }

    /** Shows the app's icon: the installed app's own, else the one at its iconUrl. */
    public static void C(android.app.Activity activity,
                         com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel model,
                         android.widget.ImageView imageView) {
        try {
            imageView.setImageDrawable(activity.getPackageManager().getApplicationIcon(model.packageName));
        } catch (Exception e) {
            if (!Q(model.iconUrl)) {
                Glide.with(activity).load(model.iconUrl).into(imageView);
            }
        }
    }

    /** The intent that opens the package's launcher activity. */
    public static android.content.Intent I(String packageName) {
        if (Q(packageName)) {
            return null;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MAIN);
        intent.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        return intent;
    }

    /** True for null or empty text. */
    public static boolean Q(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Whether the app may write system settings; when it may not and ask is true, the system page
     * that grants it is opened for a result (AppConfig.requestCodeFifth).
     */
    public static boolean h(boolean ask, android.app.Activity activity) {
        if (android.provider.Settings.System.canWrite(activity)) {
            return true;
        }
        if (ask) {
            try {
                activity.startActivityForResult(new android.content.Intent(
                        android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        android.net.Uri.parse("package:" + activity.getPackageName())),
                        app.services.AppConfig.requestCodeFifth);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Puts the background chosen in the background chooser (its index under PrefUtility's
     * chargeReceiver key, 2 when none is saved, as the chooser reads it) on the panel: nothing for the transparent one, the home wallpaper, or
     * the OS wallpaper's image.
     */
    public static void X(android.app.Activity activity, android.widget.RelativeLayout view) {
        app.services.PrefUtility prefUtility = new app.services.PrefUtility(activity);
        int index = ((android.content.SharedPreferences) prefUtility.prefs)
                .getInt((String) prefUtility.chargeReceiver, 2);
        java.util.List<?> wallpapers = L();
        if (index < 0 || index >= wallpapers.size()) {
            return;
        }
        com.garlazo.iphone.controlcenter.alarm.model.CCBackgroundInfo info =
                (com.garlazo.iphone.controlcenter.alarm.model.CCBackgroundInfo) wallpapers.get(index);
        app.services.BackgroundTarget target = new app.services.BackgroundTarget(view, 0);
        if (info.wallpaperType == com.garlazo.iphone.controlcenter.alarm.utilities.AppDataTypes$WallpaperType.CURRENT_WALLPAPER) {
            Glide.with(activity).load(E(activity)).into(target);
        } else if (info.wallpaperType == com.garlazo.iphone.controlcenter.alarm.utilities.AppDataTypes$WallpaperType.OS_16_WALLPAPER) {
            Glide.with(activity).load(info.imageSource).into(target);
        }
    }

    /** Opens the system app of the category; a toast says so when the device has none. */
    public static void y(android.app.Activity activity, app.services.AppCategory category) {
        android.content.Intent intent;
        switch (category) {
            case CALCULATOR:
                intent = android.content.Intent.makeMainSelectorActivity(android.content.Intent.ACTION_MAIN,
                        android.content.Intent.CATEGORY_APP_CALCULATOR);
                break;
            case CAMERA:
                intent = new android.content.Intent(android.provider.MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                break;
            case CALENDAR:
                intent = android.content.Intent.makeMainSelectorActivity(android.content.Intent.ACTION_MAIN,
                        android.content.Intent.CATEGORY_APP_CALENDAR);
                break;
            default:
                intent = new android.content.Intent(android.os.Build.VERSION.SDK_INT >= 26
                        ? android.provider.AlarmClock.ACTION_SHOW_TIMERS : android.provider.AlarmClock.ACTION_SET_TIMER);
                break;
        }
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
            android.widget.Toast.makeText(activity, "Device not supported", android.widget.Toast.LENGTH_LONG).show();
        }
    }

    // --- settings pages ---

    /**
     * Sizes the two handle previews of a settings page as the overlay sizes the handle, in pixels:
     * the vertical one (left and right edges) stroke wide and length high, the horizontal one
     * length wide and stroke high.
     */
    public static void Y(android.app.Activity activity, android.view.View vertical,
                         android.view.View horizontal, int length, int stroke) {
        android.view.ViewGroup.LayoutParams verticalParams = vertical.getLayoutParams();
        verticalParams.width = stroke;
        verticalParams.height = length;
        vertical.setLayoutParams(verticalParams);
        android.view.ViewGroup.LayoutParams horizontalParams = horizontal.getLayoutParams();
        horizontalParams.width = length;
        horizontalParams.height = stroke;
        horizontal.setLayoutParams(horizontalParams);
    }

    // --- first run ---

    /**
     * True while a permission the app needs is missing: the runtime ones the permission screen
     * asks for (storage below API 33, Bluetooth connect, notifications from 33; see m), writing
     * system settings, or drawing over other apps.
     */
    public static boolean l(android.app.Activity activity) {
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        boolean runtimeMissing = (sdkInt < 33
                && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0)
                || !m(activity)
                || (sdkInt >= 33 && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0);
        return runtimeMissing || !android.provider.Settings.System.canWrite(activity)
                || !android.provider.Settings.canDrawOverlays(activity);
    }

    /** Whether Bluetooth may be used: always below API 31, else when BLUETOOTH_CONNECT is granted. */
    public static boolean m(android.app.Activity activity) {
        return android.os.Build.VERSION.SDK_INT < 31
                || activity.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0;
    }

    /**
     * Whether the MIUI permission dialog is due: a Xiaomi device (DeviceBrand) on which "don't
     * show again" was not ticked (PrefUtility.setMiDialogShown, key prefs_mi_dialog_shown).
     */
    public static boolean n(android.app.Activity activity) {
        if (!app.services.DeviceBrand.BRAND_XIAOMI.equals(app.services.DeviceBrand.manufacturer)) {
            return false;
        }
        app.services.PrefUtility prefUtility = new app.services.PrefUtility(activity);
        return !((android.content.SharedPreferences) prefUtility.prefs)
                .getBoolean((String) prefUtility.connectivityReceiver, false);
    }

    /**
     * The background chooser's list, index = position: 0 transparent, 1 the home wallpaper, then
     * the bundled OS wallpapers.
     */
    public static java.util.ArrayList<com.garlazo.iphone.controlcenter.alarm.model.CCBackgroundInfo> L() {
        java.util.ArrayList<com.garlazo.iphone.controlcenter.alarm.model.CCBackgroundInfo> list = new java.util.ArrayList<>();
        list.add(new com.garlazo.iphone.controlcenter.alarm.model.CCBackgroundInfo(0,
                com.garlazo.iphone.controlcenter.alarm.utilities.AppDataTypes$WallpaperType.TRANSPARENT_WALLPAPER, 0));
        list.add(new com.garlazo.iphone.controlcenter.alarm.model.CCBackgroundInfo(1,
                com.garlazo.iphone.controlcenter.alarm.utilities.AppDataTypes$WallpaperType.CURRENT_WALLPAPER, 0));
        int[] bundled = {
                com.garlazo.iphone.controlcenter.alarm.R.drawable.img_os_wallpaper_1,
                com.garlazo.iphone.controlcenter.alarm.R.drawable.img_os_wallpaper_2,
                com.garlazo.iphone.controlcenter.alarm.R.drawable.img_os_wallpaper_3,
                com.garlazo.iphone.controlcenter.alarm.R.drawable.img_os_wallpaper_4,
                com.garlazo.iphone.controlcenter.alarm.R.drawable.img_os_wallpaper_5,
                com.garlazo.iphone.controlcenter.alarm.R.drawable.img_os_wallpaper_6};
        for (int i = 0; i < bundled.length; i++) {
            list.add(new com.garlazo.iphone.controlcenter.alarm.model.CCBackgroundInfo(list.size(),
                    com.garlazo.iphone.controlcenter.alarm.utilities.AppDataTypes$WallpaperType.OS_16_WALLPAPER,
                    bundled[i]));
        }
        return list;
    }

    /**
     * The device's current (home) wallpaper; where it cannot be read (no permission, none set),
     * the system's built-in one, else plain black. A host whose wallpaper service cannot even be
     * loaded (LinkageError, as under Robolectric 4.18 with android-all 15) also gets black.
     */
    public static android.graphics.drawable.Drawable E(android.app.Activity activity) {
        android.graphics.drawable.Drawable drawable = null;
        try {
            drawable = android.app.WallpaperManager.getInstance(activity).getDrawable();
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }
        if (drawable == null) {
            try {
                drawable = android.app.WallpaperManager.getInstance(activity).getBuiltInDrawable();
            } catch (Exception | LinkageError e) {
                e.printStackTrace();
            }
        }
        return drawable != null ? drawable : new android.graphics.drawable.ColorDrawable(android.graphics.Color.BLACK);
    }

    // --- main screen ---

    /**
     * Adds the promoted apps of AdConfig.extras to AppConfig.moreAppsList, as "ADS_APP" models.
     * The list MORE_APPS_ADS_LIST sits at the top of extras when the remote config stored its
     * IN_HOUSE_ADS_INFO there, or under IN_HOUSE_ADS_INFO when the main screen seeded the whole
     * in-house parameter. A missing key throws.
     */
    public static void x() throws org.json.JSONException {
        org.json.JSONObject info = app.ads.AdConfig.extras.optJSONObject("IN_HOUSE_ADS_INFO");
        if (info == null) {
            info = app.ads.AdConfig.extras;
        }
        org.json.JSONArray list = info.getJSONArray("MORE_APPS_ADS_LIST");
        for (int i = 0; i < list.length(); i++) {
            org.json.JSONObject item = list.getJSONObject(i);
            com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel model =
                    new com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel();
            model.packageName = item.getString("APP_ADS_PACKAGE_NAME");
            model.appName = item.getString("APP_ADS_TITLE_NAME");
            model.iconUrl = item.getString("APP_ADS_ICON_URL");
            model.appType = "ADS_APP";
            app.services.AppConfig.moreAppsList.add(model);
        }
    }

    /** The text with its first and last blank lines and its common indent removed (trimIndent). */
    public static String f0(String text) {
        return kotlin.text.StringsKt.trimIndent(text);
    }

    // --- overlay and rx ---
    /**
     * rx's handler for a subscribe error that came after the subscriber had unsubscribed: by
     * default the error is dropped.
     */
    public static void M() {
    }
}

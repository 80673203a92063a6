package com.google.android.material.snackbar;

import android.view.View;

/**
 * The app's click listener for two views (the obfuscator merged them; not part of Material):
 * kind 1 is the MIUI permission dialog's cancel, kind 2 a tap on a promoted app of the more-apps
 * grid.
 */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object b, Object c) {
        this.kind = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // MIUI permission dialog: cancel. The "don't show again" box is saved as with
                // Allow, and the first-run flow goes on to the background chooser without the MIUI
                // step; finishing the permission screen takes the dialog with it.
                android.widget.CheckBox checkBox = (android.widget.CheckBox) b;
                com.garlazo.iphone.controlcenter.alarm.ui.AppPermissionActivity activity =
                        (com.garlazo.iphone.controlcenter.alarm.ui.AppPermissionActivity) c;
                try {
                    activity.prefUtility.setMiDialogShown(activity, checkBox.isChecked());
                    activity.startActivity(new android.content.Intent(activity,
                            com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity.class)
                            .putExtra("APP_WALLPAPER_FROM_TYPE", app.services.WallpaperSource.FROM_SPLASH));
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // more-apps grid: a promoted app opens its store page (the store app, else the web)
                android.app.Activity activity = ((app.ui.adapter.MoreAppsAdapter) b).activity;
                String packageName =
                        ((com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel) c).packageName;
                try {
                    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                            android.net.Uri.parse("market://details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException e) {
                    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                            android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                return;
            }
        }
    }
}

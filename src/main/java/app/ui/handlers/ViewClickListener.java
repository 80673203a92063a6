/*
 * One listener class serves two unrelated views. kind selects the case, and target and argument
 * carry that case's objects, unchecked until the casts in onClick. Kind 1 expects a CheckBox and
 * an AppPermissionActivity. Every other kind expects a MoreAppsAdapter and a MyAppDetailsModel, or
 * the cast throws ClassCastException.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel;
import com.garlazo.iphone.controlcenter.alarm.ui.AppPermissionActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity;

import app.services.WallpaperSource;
import app.ui.adapter.MoreAppsAdapter;

/**
 * Click listener of two views: kind 1 is the MIUI permission dialog's cancel, kind 2 a tap on a
 * promoted app of the more-apps grid.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // MIUI permission dialog: cancel. The "don't show again" box is saved as with
                // Allow, and the first-run flow goes on to the background chooser without the MIUI
                // step; finishing the permission screen takes the dialog with it.
                CheckBox checkBox = (CheckBox) target;
                AppPermissionActivity activity = (AppPermissionActivity) argument;
                // An exception from saving or starting is printed and ignored. If it comes before
                // finish, the permission screen stays open.
                try {
                    activity.prefUtility.setMiDialogShown(activity, checkBox.isChecked());
                    activity.startActivity(new Intent(activity, ChooseBackgroundActivity.class)
                            .putExtra("APP_WALLPAPER_FROM_TYPE", WallpaperSource.FROM_SPLASH));
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // more-apps grid: a promoted app opens its store page (the store app, else the web)
                Activity activity = ((MoreAppsAdapter) target).activity;
                String packageName = ((MyAppDetailsModel) argument).packageName;
                try {
                    // The store app is tried first. ActivityNotFoundException means no app handles
                    // the store scheme, so the same package id is opened as a web page. For
                    // example, packageName com.example.app is appended after id= in both URIs.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                return;
            }
        }
    }
}

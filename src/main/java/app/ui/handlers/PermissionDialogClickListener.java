/*
 * Handles the allow button of the permission-explanation dialog. It dismisses the dialog, saves
 * the checkbox state through PrefUtility.setMiDialogShown, then opens an explicit
 * permission-editor component with this app's package name as extra_pkgname. Any exception is
 * printed and swallowed, including ActivityNotFoundException when that component is absent, so the
 * click then ends quietly.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.garlazo.iphone.controlcenter.alarm.ui.AppPermissionActivity;

import app.services.PrefUtility;

public final class PermissionDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CheckBox checkBox;
    public final AppPermissionActivity activity;

    public PermissionDialogClickListener(Dialog dialog, CheckBox checkBox, AppPermissionActivity activity) {
        this.dialog = dialog;
        this.checkBox = checkBox;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        CheckBox checkBox = this.checkBox;
        try {
            AppPermissionActivity appPermissionActivity = activity;
            dialog.dismiss();
            // Checked stores true and unchecked false, so each click overwrites the earlier
            // choice.
            if (checkBox.isChecked()) {
                PrefUtility prefUtility = appPermissionActivity.prefUtility;
                prefUtility.setMiDialogShown(appPermissionActivity, true);
            } else {
                PrefUtility prefUtility2 = appPermissionActivity.prefUtility;
                prefUtility2.setMiDialogShown(appPermissionActivity, false);
            }
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", appPermissionActivity.getPackageName());
            appPermissionActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

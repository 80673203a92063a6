/*
 * Handles both buttons of the accessibility prompt in one class, picking the branch by type and
 * working on the shared AccessibilityDialogHelper.
 */
package dialog;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.garlazo.iphone.controlcenter.alarm.R;

/**
 * The prompt's buttons: 0 enable (only once the agree box is ticked: closes the prompt and opens
 * the accessibility settings), 1 not now (closes the prompt).
 */
public final class AccessibilityClickListener implements View.OnClickListener {
    public final AccessibilityDialogHelper helper;
    public final int type;

    public AccessibilityClickListener(AccessibilityDialogHelper helper, int type) {
        this.helper = helper;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        AccessibilityDialogHelper helper = this.helper;
        Dialog dialog = helper.dialog;
        switch (this.type) {
            case 0:
                // Read from the checkbox on each click and stored, so agreed reflects the latest
                // tap on enable; a missing checkbox counts as not agreed.
                helper.agreed = helper.checkBox != null && helper.checkBox.isChecked();
                if (!helper.agreed) {
                    Toast.makeText(helper.context, R.string.msg_agree_accessibility, Toast.LENGTH_SHORT).show();
                    // Returning here leaves the prompt open, so the user can tick the box and try
                    // again.
                    return;
                }
                try {
                    helper.context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
        }
    }
}

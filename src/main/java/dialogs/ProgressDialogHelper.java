/*
 * Builds one non-cancelable dialog in the constructor and exposes it as a final field.
 */
package dialogs;

import android.graphics.Color;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.garlazo.iphone.controlcenter.alarm.R;

/**
 * A "please wait" dialog for an activity (the intro shows it while consent is asked): built here,
 * shown and dismissed by its users through dialog. Neither back nor an outside tap closes it.
 */
public final class ProgressDialogHelper {
    public final Dialog dialog;

    public ProgressDialogHelper(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // This must come before setContentView, because the platform refuses window features once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_progress_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the layout's own drawing shows; the
            // window can be null, hence the check.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.dialog = dialog;
    }
}

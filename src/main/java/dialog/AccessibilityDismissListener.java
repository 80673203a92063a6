/*
 * Finishes the holder's activity when the dialog it is attached to is dismissed, whichever way
 * that happens.
 */
package dialog;

import android.content.DialogInterface;

/** Once the prompt is closed, by either button, the activity that shows it ends. */
public final class AccessibilityDismissListener implements DialogInterface.OnDismissListener {
    public final AccessibilityDialogHelper helper;

    public AccessibilityDismissListener(AccessibilityDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Without a holder, dismissal does nothing.
        if (helper.holder != null) {
            helper.holder.activity.finish();
        }
    }
}

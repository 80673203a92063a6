/*
 * Shared, mutable state of one prompt: the click and dismiss listeners read and write the same
 * instance, and its fields stay null until they are set.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.handlers.AccessibilityPermissionHolder;

/**
 * State of the accessibility prompt: its dialog and buttons, the agree checkbox, whether the user
 * agreed, and the holder of the activity that shows it.
 */
public final class AccessibilityDialogHelper {
    public final Context context;
    public boolean agreed;
    /**
     * Null means a dismissal finishes nothing.
     */
    public AccessibilityPermissionHolder holder;
    public Dialog dialog;
    public TextView enableButton;
    public TextView notNowButton;
    public CheckBox checkBox;

    public AccessibilityDialogHelper(Context context) {
        this.context = context;
    }
}

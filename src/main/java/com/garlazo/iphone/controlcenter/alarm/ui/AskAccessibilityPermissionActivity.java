/*
 * Inflates a ConstraintLayout screen and, in the same onCreate, builds and shows a dialog asking
 * the user to enable accessibility. An AccessibilityDialogHelper holds the shared state: its
 * fields (dialog, buttons, checkbox, agreed flag, AccessibilityPermissionHolder) are filled one by
 * one here. The same helper instance is then handed to two AccessibilityClickListener objects and
 * an AccessibilityDismissListener. Showing the dialog is the last step, after every field and
 * listener is in place.
 */
package com.garlazo.iphone.controlcenter.alarm.ui;

import android.view.ViewGroup;
import android.view.Gravity;
import android.graphics.Color;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlazo.iphone.controlcenter.alarm.R;

import dialog.AccessibilityClickListener;
import dialog.AccessibilityDialogHelper;
import dialog.AccessibilityDismissListener;
import app.ui.handlers.AccessibilityPermissionHolder;

public final class AskAccessibilityPermissionActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the layout root must be a ConstraintLayout or the cast
        // below throws ClassCastException.
        View rootView = getLayoutInflater().inflate(R.layout.activity_ask_accessibility_permission, null, false);

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        setContentView(constraintLayout);


        // The dialog is built on the context read back from this helper, not on the activity
        // directly.
        AccessibilityDialogHelper accessibilityDialogHelper = new AccessibilityDialogHelper(this);
        AccessibilityPermissionHolder accessibilityPermissionHolder = new AccessibilityPermissionHolder(this);
        // The flag is cleared and the holder attached before any listener exists, so every
        // listener sees these values from its first call.
        accessibilityDialogHelper.agreed = false;
        accessibilityDialogHelper.holder = accessibilityPermissionHolder;
        Context context2 = accessibilityDialogHelper.context;
        // A constructor never returns null, so within this method each following null check on the
        // helper's dialog passes.
        accessibilityDialogHelper.dialog = new Dialog(context2);
        accessibilityDialogHelper.dialog.setContentView(R.layout.dialog_ask_accessibility);
        Dialog dialog2 = accessibilityDialogHelper.dialog;
        if (dialog2 != null) {
            // With cancelable off, the back key can't close the dialog. The next step stops
            // outside taps as well, so it closes only from code.
            dialog2.setCancelable(false);
        }
        Dialog dialog3 = accessibilityDialogHelper.dialog;
        if (dialog3 != null) {
            dialog3.setCanceledOnTouchOutside(false);
        }
        Dialog dialog4 = accessibilityDialogHelper.dialog;
        if (dialog4 != null) {
            Window window = dialog4.getWindow();
            if (window != null) {
                // Fully transparent, so only the dialog layout's own drawing shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        Dialog dialog5 = accessibilityDialogHelper.dialog;
        if (dialog5 != null) {
            Window window2 = dialog5.getWindow();
            if (window2 != null) {
                window2.setGravity(Gravity.CENTER);
            }
        }
        Dialog dialog6 = accessibilityDialogHelper.dialog;
        if (dialog6 != null) {
            Window window3 = dialog6.getWindow();
            if (window3 != null) {
                // The dialog window fills the screen.
                window3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        Dialog dialog7 = accessibilityDialogHelper.dialog;
        if (dialog7 != null) {
            TextView txtTitle = (TextView) dialog7.findViewById(R.id.txtTitle);
        }
        Dialog dialog8 = accessibilityDialogHelper.dialog;
        // Each lookup stores the view on the helper so the listeners can reach it later. A view
        // missing from dialog_ask_accessibility leaves its field null, and that button then gets
        // no listener.
        accessibilityDialogHelper.enableButton = dialog8 != null ? (TextView) dialog8.findViewById(R.id.btnEnableAccessibility) : null;
        Dialog dialog9 = accessibilityDialogHelper.dialog;
        accessibilityDialogHelper.notNowButton = dialog9 != null ? (TextView) dialog9.findViewById(R.id.btnNotNow) : null;
        Dialog dialog10 = accessibilityDialogHelper.dialog;
        accessibilityDialogHelper.checkBox = dialog10 != null ? (CheckBox) dialog10.findViewById(R.id.chkBoxAgree) : null;
        View view = accessibilityDialogHelper.enableButton;
        if (view != null) {
            // The same listener class serves both buttons, told apart only by the int passed: 0
            // here and 1 for the not-now button.
            view.setOnClickListener(new AccessibilityClickListener(accessibilityDialogHelper, 0));
        }
        View view2 = accessibilityDialogHelper.notNowButton;
        if (view2 != null) {
            view2.setOnClickListener(new AccessibilityClickListener(accessibilityDialogHelper, 1));
        }
        Dialog dialog11 = accessibilityDialogHelper.dialog;
        if (dialog11 != null) {
            // Set before show, so a dismissal at any point after the dialog appears reaches this
            // listener.
            dialog11.setOnDismissListener(new AccessibilityDismissListener(accessibilityDialogHelper));
        }
        Dialog dialog12 = accessibilityDialogHelper.dialog;
        if (dialog12 != null) {
            dialog12.show();
        }
    }

    // Back navigation is ignored on this screen.
    @Override
    public final void onBackPressed() {
    }
}

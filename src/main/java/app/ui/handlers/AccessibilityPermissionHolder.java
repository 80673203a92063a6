/*
 * Holds one final reference to an AskAccessibilityPermissionActivity and has no behaviour of its
 * own.
 */
package app.ui.handlers;

import com.garlazo.iphone.controlcenter.alarm.ui.AskAccessibilityPermissionActivity;

public final class AccessibilityPermissionHolder {
    public final AskAccessibilityPermissionActivity activity;

    public AccessibilityPermissionHolder(AskAccessibilityPermissionActivity activity) {
        this.activity = activity;
    }
}

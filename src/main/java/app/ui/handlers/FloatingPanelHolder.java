package app.ui.handlers;

import com.garlazo.iphone.controlcenter.alarm.ui.CCFloatingPanelActivity;

/**
 * Only carries the activity reference and has no behaviour of its own.
 */
public final class FloatingPanelHolder {
    public final CCFloatingPanelActivity activity;

    public FloatingPanelHolder(CCFloatingPanelActivity activity) {
        this.activity = activity;
    }
}

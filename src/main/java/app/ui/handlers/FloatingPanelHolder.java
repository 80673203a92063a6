/*
 * Connects the floating panel's lifetime to its activity: CustomPanelLayout reports each state
 * change here.
 */
package app.ui.handlers;

import android.view.View;

import com.garlazo.iphone.controlcenter.alarm.ui.CCFloatingPanelActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.customview.panelslidelayout.CustomPanelLayout;

import panel.PanelState;

/**
 * The panel's state listener: once the panel has collapsed, the activity is finished.
 */
public final class FloatingPanelHolder implements CustomPanelLayout.PanelStateListener {
    public final CCFloatingPanelActivity activity;

    public FloatingPanelHolder(CCFloatingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        // previousState is not consulted, so collapsing from any state finishes the activity, and
        // every other state leaves it running.
        if (newState == PanelState.COLLAPSED) {
            activity.finish();
        }
    }
}

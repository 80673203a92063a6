/*
 * Handles the two buttons of HandleSizeFragment. Index 0 stores the fragment's current
 * handleLength and handleStroke. Any other index stores 180 and 20 and reloads the fragment's
 * settings. Both then post a CHANGE_SIZE_LENGTH event when an event bus exists.
 */
package app.controlcenter.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.ads.AdHelper;
import events.ColorChangeEvent;
import app.events.EventBus;
import registry.AdRegistry;
import app.services.EventType;
import app.services.PrefUtility;

/**
 * A listener for handling button clicks in a Fragment.
 */
public final class ButtonClickListener implements View.OnClickListener {

    /**
     * 0 selects the branch that stores the current values; every other value takes the reset
     * branch.
     */
    public final int index;
    public final HandleSizeFragment sizeFragment;

    public ButtonClickListener(HandleSizeFragment sizeFragment, int index) {
        this.index = index;
        this.sizeFragment = sizeFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {
                AdHelper.incrementAdCounter();
                PrefUtility prefUtility = sizeFragment.prefUtility;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) prefUtility.prefsEditor;
                editor.putInt((String) prefUtility.wifiIcon, sizeFragment.handleLength);
                // Each put is committed synchronously before the event is dispatched, so both
                // values are already written when the event goes out.
                editor.commit();
                editor.putInt((String) prefUtility.bluetoothIcon, sizeFragment.handleStroke);
                editor.commit();

                EventBus bus = AdRegistry.getEventBus();
                // With no event bus registered the preferences are still saved; only the
                // notification is skipped.
                if (bus != null) {
                    bus.dispatcher.onNext(new ColorChangeEvent(EventType.CHANGE_SIZE_LENGTH));
                }
                // The result is unused; the call throws IllegalStateException if the fragment is
                // no longer attached to an activity.
                sizeFragment.requireActivity();
                break;
            }
            default: {
                AdHelper.incrementAdCounter();
                PrefUtility prefUtility = sizeFragment.prefUtility;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) prefUtility.prefsEditor;
                // Default handle length and stroke
                editor.putInt((String) prefUtility.wifiIcon, 180);
                editor.commit();
                editor.putInt((String) prefUtility.bluetoothIcon, 20);
                editor.commit();

                EventBus bus = AdRegistry.getEventBus();
                if (bus != null) {
                    bus.dispatcher.onNext(new ColorChangeEvent(EventType.CHANGE_SIZE_LENGTH));
                }
                sizeFragment.requireActivity();
                // Rereads the stored settings into the fragment's fields. Because the flag is
                // true, it moves both seek bars to them and then refreshes the preview.
                sizeFragment.loadSettings(true);
            }
        }
    }
}

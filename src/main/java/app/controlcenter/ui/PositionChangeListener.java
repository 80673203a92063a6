package app.controlcenter.ui;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import events.ColorChangeEvent;
import app.events.EventBus;
import registry.AdRegistry;
import app.services.EventType;
import app.services.PrefUtility;

import com.garlazo.iphone.controlcenter.alarm.R;

/**
 * A listener for handling position changes in the RadioGroup.
 */
public final class PositionChangeListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Held to reach its prefUtility, which is set only in onCreateView, so a check change must not
     * arrive before that has run.
     */
    public final HandlePositionFragment fragment;

    public PositionChangeListener(HandlePositionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(@NonNull RadioGroup group, int checkedId) {
        // Determine the selected position based on the RadioButton ID
        String position = switch (checkedId) {
            case R.id.rbTop -> "POS_TOP";
            case R.id.rbLeft -> "POS_LEFT";
            case R.id.rbRight -> "POS_RIGHT";
            case R.id.rbBottom -> "POS_BOTTOM";
            default -> null;
        };
        // An id outside the four buttons leaves the stored position as it was, but the event below
        // is still sent.
        if (position != null) {
            PrefUtility prefUtility = fragment.prefUtility;
            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefUtility.prefsEditor;
            editor.putString((String) prefUtility.clockView, position);
            // commit() writes synchronously, so the new position is stored before the event goes
            // out.
            editor.commit();
        }

        // Notify others about the change via event bus
        EventBus bus = AdRegistry.getEventBus();
        // With no bus registered the change is only saved.
        if (bus != null) {
            bus.dispatcher.onNext(new ColorChangeEvent(EventType.CHANGE_HANDLE_POSITION));
        }

        // Fails if the fragment is no longer attached to an activity
        fragment.requireActivity();
    }

}

/*
 * Keeps the floating panel's controls in step with system state: when the observed content
 * changes, onChange reads the current value and writes it into the owner fragment's binding. The
 * owner is cast on every call, so the binding, AudioManager and ControlStateHelper it reads are
 * always the fragment's current ones. When the Handler given to the constructor is non-null,
 * onChange runs on its thread, and the view writes happen there. Failures, including a bad cast or
 * an unset binding, are printed and swallowed rather than thrown.
 */
package app.controlcenter.ui;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;


import kotlin.jvm.internal.Intrinsics;
import databinding.CcFloatingBinding;
import app.services.ControlStateHelper;

/**
 * Type picks the reaction: 0 syncs the brightness slider, 1 the volume slider, 2 the rotation
 * tile. Owner must be a FloatingPanelFragment.
 */
public final class SettingsObserver extends ContentObserver {

    public final int type;
    /**
     * Held as Object and cast inside each branch, so a wrong owner only fails when a change
     * arrives, inside the catch.
     */
    public final Object owner;

    public SettingsObserver(Object owner, Handler handler, int type) {
        super(handler);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        Object obj = this.owner;
        // Fallback shared by branches 1 and 2: it stays 0 unless a volume is read, so a missing
        // AudioManager puts the volume slider at 0 and a missing helper leaves the rotation tile
        // unselected.
        int i = 0;
        switch (this.type) {
            case 0: {
                try {
                    FloatingPanelFragment fragment = (FloatingPanelFragment) obj;
                    Context activity = fragment.getActivity();
                    // The raw setting is read with default 0 and passed to the slider unchanged,
                    // with no scaling between the setting's range and the slider's.
                    int brightness = Settings.System.getInt(activity != null ? activity.getContentResolver() : null, "screen_brightness", 0);
                    CcFloatingBinding binding = fragment.binding;
                    if (binding != null) {
                        binding.sliderBrightness.setValue(brightness);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    FloatingPanelFragment fragment = (FloatingPanelFragment) obj;
                    AudioManager audioManager = fragment.audioManager;
                    Integer volume = audioManager != null ? Integer.valueOf(audioManager.getStreamVolume(3)) : null;
                    CcFloatingBinding binding = fragment.binding;
                    if (binding != null) {
                        if (volume != null) {
                            i = volume.intValue();
                        }
                        binding.sliderVoiceControl.setValue(i);
                        // Returns instead of breaking; the effect is the same since nothing
                        // follows the switch.
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                try {
                    FloatingPanelFragment fragment = (FloatingPanelFragment) obj;
                    CcFloatingBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View rotationView = binding.loutScreenRotation;
                    ControlStateHelper controlStateHelper = fragment.controlHelper;
                    // The helper's isAutoRotateOff result becomes the tile's selected state;
                    // without a helper i is still 0, so the tile is unselected.
                    rotationView.setSelected(controlStateHelper != null ? controlStateHelper.isAutoRotateOff() : i != 0);
                    CcFloatingBinding currentBinding = fragment.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RelativeLayout loutScreenRotation = currentBinding.loutScreenRotation;
                    Intrinsics.checkNotNullExpressionValue(loutScreenRotation, "loutScreenRotation");
                    // handleLayoutClick gets the rotation layout and true only after its selected
                    // state has been set above.
                    fragment.handleLayoutClick(loutScreenRotation, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                // Types 0 to 2 never reach here; any other type gets the platform's default behaviour.
                super.onChange(selfChange);
                break;
        }
    }
}

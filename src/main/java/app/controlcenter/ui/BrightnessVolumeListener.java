/*
 * Applies a slider level to the device. Type 0 writes it as the system screen brightness through
 * the helper's activity context, and any other type sets it as a stream volume on the fragment's
 * AudioManager. The host fragment supplies both the helper and the AudioManager, so either may
 * still be null, in which case the level is dropped without notice. Every failure is printed and
 * swallowed, so a caller gets no signal that the write did not happen.
 */
package app.controlcenter.ui;

import android.content.ContentResolver;
import android.media.AudioManager;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;
import floating.LevelListener;
import app.services.ControlStateHelper;

public final class BrightnessVolumeListener implements LevelListener {

    public final int type;
    public final FloatingPanelFragment host;

    public BrightnessVolumeListener(FloatingPanelFragment fragment, int type) {
        this.type = type;
        this.host = fragment;
    }

    public final void applyLevel(int n) {
        FloatingPanelFragment floatingPanelFragment;
        switch (this.type) {
            case 0:
                floatingPanelFragment = this.host;
                try {
                    ControlStateHelper controlStateHelper = floatingPanelFragment.controlHelper;
                    if (controlStateHelper != null) {
                        try {
                            ContentResolver contentResolver = controlStateHelper.activity.getApplicationContext().getContentResolver();
                            Intrinsics.checkNotNullExpressionValue(
                                    contentResolver, "getContentResolver(...)");
                            // The brightness mode is written before the level, and n is stored as
                            // given with no clamping; putInt can throw, for example without
                            // system-settings write access, and the inner catch prints it.
                            Settings.System.putInt(contentResolver, "screen_brightness_mode", 0);
                            Settings.System.putInt(contentResolver, "screen_brightness", n);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                floatingPanelFragment = this.host;
                try {
                    AudioManager audioManager = floatingPanelFragment.audioManager;
                    if (audioManager != null) {
                        audioManager.setStreamVolume(3, n, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}

/*
 * Runnable that pushes the fragment's current values into a seek bar. Mode 0 sets the color seek
 * bar to handleColor; any other mode sets the alpha seek bar's progress to alpha rounded to the
 * nearest int. HandleColorSettingsFragment posts one of each from onCreateView after assigning
 * binding, so the values are those refreshSettings loaded.
 */
package app.controlcenter.ui;

import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.garlazo.iphone.controlcenter.alarm.ui.customview.CustomSeekBarColor;
import kotlin.jvm.internal.Intrinsics;
import databinding.SettingsPageBinding;

public final class HandleColorUpdater implements Runnable {
    /**
     * 0 selects the color seek bar; every other value selects the alpha seek bar.
     */
    public final int mode;
    public final HandleColorSettingsFragment fragment;

    public HandleColorUpdater(HandleColorSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        HandleColorSettingsFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                SettingsPageBinding colorBinding = fragment.binding;
                if (colorBinding != null) {
                    ((CustomSeekBarColor) colorBinding.f).setColor(fragment.handleColor);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                SettingsPageBinding alphaBinding = fragment.binding;
                if (alphaBinding != null) {
                    ProgressBar alphaBar = (SeekBar) alphaBinding.g;
                    float alpha = fragment.alpha;
                    // NaN throws IllegalArgumentException instead of rounding; otherwise, for
                    // example, 99.6 becomes progress 100.
                    if (Float.isNaN(alpha)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                    alphaBar.setProgress(Math.round(alpha));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}

/*
 * Routes seek bar progress into fragment state. Indexes 0 and 1 set handleLength or handleStroke
 * on a HandleSizeFragment and resize its preview. Any other index sets alpha on a
 * HandleColorSettingsFragment and reapplies its handleColor.
 */
package app.controlcenter.ui;

import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A listener for handling SeekBar progress changes in a Fragment.
 */
public final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int index;
    /**
     * Cast on each change to the type the index requires; a mismatched fragment throws
     * ClassCastException.
     */
    public final Fragment fragment;

    public SizeSeekBarListener(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(
            @NonNull SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic setProgress calls also update the fields. For
        // example, setProgress(120) on the index-0 bar makes handleLength 120. Nothing is saved
        // here.
        switch (index) {
            case 0 : {
                HandleSizeFragment sizeFragment = (HandleSizeFragment) fragment;
                sizeFragment.handleLength = progress;
                sizeFragment.applyHandleSize();
                return;
            }
            case 1 : {
                HandleSizeFragment sizeFragment = (HandleSizeFragment) fragment;
                sizeFragment.handleStroke = progress;
                sizeFragment.applyHandleSize();
                return;
            }
            default : {
                HandleColorSettingsFragment colorFragment = (HandleColorSettingsFragment) fragment;
                colorFragment.alpha = progress;
                colorFragment.applyColor(colorFragment.handleColor);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(@NonNull SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(@NonNull SeekBar seekBar) {
    }
}

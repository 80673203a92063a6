/*
 * When posted, copies the fragment's handleLength (index 0) or handleStroke (any other index) into
 * the corresponding seek bar. HandleSizeFragment posts one per seek bar after attaching its
 * listener, so the listener is already in place when progress is set.
 */
package app.controlcenter.ui;

import android.widget.SeekBar;

/**
 * A Runnable to update the progress of a SeekBar.
 */
public final class SeekBarProgressUpdater implements Runnable {
    public final HandleSizeFragment sizeFragment;
    public final int index;

    public SeekBarProgressUpdater(HandleSizeFragment sizeFragment, int index) {
        this.index = index;
        this.sizeFragment = sizeFragment;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                ((SeekBar) sizeFragment.binding.f).setProgress(sizeFragment.handleLength);
                break;
            default:
                ((SeekBar) sizeFragment.binding.g).setProgress(sizeFragment.handleStroke);
        }
    }
}

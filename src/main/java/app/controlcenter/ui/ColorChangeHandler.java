package app.controlcenter.ui;

import floating.OnColorChangeListener;

/**
 * Listener for the color seek bar. It keeps the fragment so it can reach its state.
 */
public final class ColorChangeHandler implements OnColorChangeListener {
    public final HandleColorSettingsFragment fragment;

    public ColorChangeHandler(HandleColorSettingsFragment fragment) {
        this.fragment = fragment;
    }

    /** The picked colour becomes the fragment's colour and is shown on its preview handle. */
    @Override
    public final void onColorChange(int color) {
        fragment.handleColor = color;
        fragment.applyColor(color);
    }
}

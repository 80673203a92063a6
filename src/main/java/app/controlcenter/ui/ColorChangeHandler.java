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
}

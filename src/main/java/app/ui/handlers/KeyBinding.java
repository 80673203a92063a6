/*
 * Pairs a KeyEvent.Callback with an integer code as a KeyEventListener; both final fields are
 * fixed at construction.
 */
package app.ui.handlers;

import android.view.KeyEvent;

import listeners.KeyEventListener;

public final class KeyBinding implements KeyEventListener {

    public final int code;
    public final KeyEvent.Callback callback;

    /**
     * The primary constructor for KeyBinding.
     */
    public KeyBinding(KeyEvent.Callback callback, int code) {
        this.code = code;
        this.callback = callback;
    }
}

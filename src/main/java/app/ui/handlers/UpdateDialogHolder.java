/*
 * A mutable dialog slot paired with a fixed store redirect. dialog stays null until it is assigned
 * after building, so code reading it earlier must allow for null.
 */
package app.ui.handlers;

import android.app.Dialog;

/**
 * The force-update dialog holder: dialog is the dialog, filled once it is built, storeRedirect the
 * store redirect its button runs (ActionClickListener case 2).
 */
public final class UpdateDialogHolder {
    public Dialog dialog;
    public final PlayStoreRedirect storeRedirect;

    public UpdateDialogHolder(PlayStoreRedirect storeRedirect) {
        this.storeRedirect = storeRedirect;
    }
}

package androidx.fragment.app;

import android.app.Dialog;

import app.ui.handlers.PlayStoreRedirect;

/**
 * The app's force-update dialog holder (not part of AndroidX): d is the dialog, f the store
 * redirect its button runs (ActionClickListener case 2). The launcher fills d once the dialog is
 * built.
 */
public final class f_2 {
    public Dialog d;
    public final PlayStoreRedirect f;

    public f_2(PlayStoreRedirect f) {
        this.f = f;
    }
}

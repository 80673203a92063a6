package androidx.fragment.app;

import android.app.Dialog;

import app.ui.handlers.PlayStoreRedirect;

/**
 * The force-update dialog holder: d is the dialog, filled once it is built, f the store redirect
 * its button runs (ActionClickListener case 2).
 */
public final class f_2 {
    public Dialog d;
    public final PlayStoreRedirect f;

    public f_2(PlayStoreRedirect f) {
        this.f = f;
    }
}

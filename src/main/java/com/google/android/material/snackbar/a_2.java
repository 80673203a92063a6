package com.google.android.material.snackbar;

import android.view.View;

/**
 * The app's click listener for two views (the obfuscator merged them; not part of Material):
 * kind 1 is the MIUI permission dialog's cancel, kind 2 a tap on a promoted app of the more-apps
 * grid.
 */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object b, Object c) {
        this.kind = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // MIUI permission dialog: cancel
                return;
            default:
                // more-apps grid: a promoted app
                return;
        }
    }
}

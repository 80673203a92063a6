package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

/** View-binding helpers of the app under the short names its code calls. */
public final class d_2 {
    private d_2() {
    }

    /** The first view below root (root itself excluded) whose id is id, or null. */
    public static View w(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The operator the overlay service's bus subscription applies last: onBackpressureBuffer. */
    public static final rx.Operator d = new operators.OnBackpressureBuffer();
}

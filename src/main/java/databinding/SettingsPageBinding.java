/*
 * Holds one settings page's root, six untyped view slots and a kind. c and d are assigned by kind,
 * so each page's code finds its views in the fields it reads.
 */
package databinding;

import android.widget.LinearLayout;

/**
 * View-binding holder of the four settings pages. kind tells which layout it binds: 2 favourite
 * apps, 3 handle colour, 4 handle position, 5 handle size. The constructor takes the root and then
 * the page's views in the order of their ids.
 */
public final class SettingsPageBinding {
    public final Object root;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final int kind;

    public SettingsPageBinding(Object root, Object v1, Object v2, Object v3, Object v4, Object v5, Object v6, int kind) {
        this.root = root;
        // The colour and size pages read their Apply button as d and their vertical handle (the
        // last view) as c; the apps and position pages read their first view as c and their last
        // as d.
        if (kind == 3 || kind == 5) {
            this.c = v6;
            this.d = v1;
        } else {
            this.c = v1;
            this.d = v6;
        }
        this.e = v2;
        this.f = v3;
        this.g = v4;
        this.h = v5;
        this.kind = kind;
    }

    /** The root view of the position, size and colour pages. */
    public LinearLayout getRoot() {
        // Casts on each call; a root that is not a LinearLayout throws ClassCastException.
        return (LinearLayout) root;
    }
}

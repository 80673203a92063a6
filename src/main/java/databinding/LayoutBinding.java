/*
 * Stores a root, seven view slots and a kind, all untyped; readers check kind and cast each field
 * to the view type that layout puts there.
 */
package databinding;

/**
 * View-binding holder of several screens: the constructor's views land in root and then c to i in
 * order; kind tells which layout it binds (2 the panel root, 4 the panel's status bar, 6 the
 * intro: c the Continue button, d the privacy checkbox, e the privacy-policy link, f the pager).
 */
public final class LayoutBinding {
    public final Object root;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final int kind;

    /**
     * Nothing is checked or looked up here: each argument, null or not, lands in the matching
     * field.
     */
    public LayoutBinding(Object root, Object c, Object d, Object e, Object f, Object g, Object h, Object i, int kind) {
        this.root = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.kind = kind;
    }
}

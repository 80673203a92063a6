/*
 * Takes the result delivered by the loader and applies it as the background of one RelativeLayout;
 * mode picks a switch branch, but every branch makes the same setBackground call.
 */
package app.services;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import loader.LoadTarget;

public final class BackgroundTarget extends LoadTarget {
    public final int mode;
    public final RelativeLayout view;

    public BackgroundTarget(RelativeLayout relativeLayout, int mode) {
        this.mode = mode;
        this.view = relativeLayout;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a Drawable or null, since the cast throws ClassCastException for any
        // other type.
        switch (this.mode) {
            case 0:
                setBackground((Drawable) obj);
                return;
            case 1:
                setBackground((Drawable) obj);
                return;
            default:
                setBackground((Drawable) obj);
                return;
        }
    }

    /**
     * Public, so callers can set a drawable directly without going through onResult.
     */
    public final void setBackground(Drawable drawable) {
        switch (this.mode) {
            case 0:
                this.view.setBackground(drawable);
                return;
            case 1:
                this.view.setBackground(drawable);
                return;
            default:
                this.view.setBackground(drawable);
                return;
        }
    }
}

/*
 * Two static helpers. applyRoundedBackground always installs a new GradientDrawable.
 * setRoundedColor reuses the existing one when it can and otherwise falls back to
 * applyRoundedBackground.
 */
package app.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a solid background of one colour with rounded corners (the handle strip and its
 * previews). The radius is in pixels.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Replaces the view's background with a new rounded shape of the colour. */
    public static void applyRoundedBackground(View view, int color, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radius);
        shape.setColor(color);
        view.setBackground(shape);
    }

    /** Recolours the view's rounded shape, or gives it one when its background is another kind. */
    public static void setRoundedColor(View view, int color, float radius) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            // mutate() gives this view its own drawable state, so recolouring does not change
            // other views whose backgrounds came from the same resource.
            GradientDrawable shape = (GradientDrawable) background.mutate();
            shape.setCornerRadius(radius);
            shape.setColor(color);
            // The drawable was changed in place, so invalidate asks for a redraw; in the other
            // path, setBackground asks for one itself.
            view.invalidate();
        } else {
            applyRoundedBackground(view, color, radius);
        }
    }
}

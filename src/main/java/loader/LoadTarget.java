/*
 * Subclasses implement only onResult, which receives the Drawable as an untyped Object once Glide
 * finishes a load.
 */
package loader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target whose loaded drawable is handed to onResult. A cleared load leaves the view as it
 * is.
 */
public abstract class LoadTarget extends CustomTarget<Drawable> {

    public abstract void onResult(Object obj);

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        onResult(resource);
    }

    /**
     * Nothing is held here to release, so a cleared request changes nothing.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

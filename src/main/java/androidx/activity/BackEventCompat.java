/*
 * Copies a platform BackEvent's touch position, progress and swipe edge into public final fields
 * through the Api34Impl helper, and prints them in toString.
 */
package androidx.activity;

import android.window.BackEvent;
import kotlin.jvm.internal.Intrinsics;

public final class BackEventCompat {
    public final float progress;

    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        // The null check runs before any Api34Impl call, so a null event fails here with no fields
        // read.
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        this.touchX = Api34Impl.INSTANCE.touchX(backEvent);
        this.touchY = Api34Impl.INSTANCE.touchY(backEvent);
        this.progress = Api34Impl.INSTANCE.progress(backEvent);
        this.swipeEdge = Api34Impl.INSTANCE.swipeEdge(backEvent);
    }

    /**
     * Declared after the constructor, but it is still assigned there like the other fields.
     */
    public final int swipeEdge;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        sb.append(this.swipeEdge);
        sb.append('}');
        return sb.toString();
    }
}

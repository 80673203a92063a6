/*
 * Wraps the four BackEvent getters and its constructor behind one stateless singleton, so the rest
 * of the code touches the API 34 class only through here. Each getter first checks its argument
 * with Kotlin's Intrinsics, which throws on a null event before the platform getter is reached.
 */
package androidx.activity;

import android.window.BackEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless accessors for the platform BackEvent, which only exists from API 34, so callers must
 * be on such devices.
 */
public final class Api34Impl {
    /**
     * There are no fields, so this one shared instance serves every caller.
     */
    public static final Api34Impl INSTANCE = new Api34Impl();

    public final float progress(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int swipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float touchX(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float touchY(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }

    /**
     * The arguments follow the BackEvent constructor order: touchX, touchY, progress, swipeEdge.
     */
    public final BackEvent createOnBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }
}

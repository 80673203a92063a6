package androidx.activity;

import android.window.BackEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds plain copies of the values, so later reads never touch the platform event.
 */
public final class BackEventCompat {
    public final float progress;

    public final float touchX;
    public final float touchY;

    /**
     * All four values are read here once; the event is not kept afterwards.
     */
    public BackEventCompat(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        a_2 INSTANCE = a_2.a;
        float touchX = INSTANCE.d(backEvent);
        float touchY = INSTANCE.e(backEvent);
        float progress = INSTANCE.b(backEvent);
        int bEvent = INSTANCE.c(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = bEvent;
    }

    public final int swipeEdge;

    @Override
    public final String toString() {
        // The output looks like BackEventCompat{touchX=10.0, touchY=20.0, progress=0.5,
        // swipeEdge=0}.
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

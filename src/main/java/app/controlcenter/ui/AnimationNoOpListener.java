/*
 * Animation listener that does nothing on start, repeat or end beyond rejecting a null animation
 * argument, usable wherever a listener is required but no reaction is wanted.
 */
package app.controlcenter.ui;

import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationNoOpListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "arg0");
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "arg0");
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "arg0");
    }
}

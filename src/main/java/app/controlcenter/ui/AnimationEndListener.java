/*
 * Reports the end of an animation to the panel fragment by calling updateRotationState with the
 * opposite of the visible flag fixed at construction; start and repeat only check their argument.
 */
package app.controlcenter.ui;

import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animation.AnimationListener {

    public final FloatingPanelFragment host;
    public final boolean visible;

    public AnimationEndListener(FloatingPanelFragment fragment, boolean visible) {
        this.host = fragment;
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "arg0");
        // The flag is inverted, so a listener built with visible true sends false and one built
        // with false sends true.
        boolean state = !this.visible;
        this.host.updateRotationState(state);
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

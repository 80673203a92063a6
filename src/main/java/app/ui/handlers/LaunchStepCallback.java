/*
 * One object serves as both Kotlin's Function0 and ConsentUpdateCallback, since both declare
 * invoke() returning Object, and kind picks the behaviour.
 */
package app.ui.handlers;

import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;

import callback.ConsentUpdateCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks without arguments, chosen by kind: 0 the launcher's remote-config onDone, which goes
 * on with the launch; any other kind a consent-info update, after which nothing is left to do.
 */
public final class LaunchStepCallback implements Function0, ConsentUpdateCallback {
    public final Object target;
    public final int kind;

    public LaunchStepCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Always returns Unit.INSTANCE, the value a Kotlin () -> Unit expects. Kinds other than 0
     * return without doing anything.
     */
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((SplashLaunchActivity) target).onRemoteConfigDone();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}

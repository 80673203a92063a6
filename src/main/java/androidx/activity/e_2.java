package androidx.activity;

import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;

/**
 * The app's callbacks without arguments (Kotlin lambdas the obfuscator merged; not part of
 * AndroidX), chosen by kind: 0 the launcher's remote-config onDone (RemoteConfigListener), which
 * goes on with the launch; any other kind a consent-info update (the intro's is kind 1, the
 * launcher's 2), after which nothing is left to do, since the consent result itself
 * (ConsentCallback) moves on.
 */
public final class e_2 implements y4.a_2, callback.ConsentUpdateCallback {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((SplashLaunchActivity) target).onRemoteConfigDone();
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

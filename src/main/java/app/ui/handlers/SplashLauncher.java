package app.ui.handlers;

import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;

/**
 * Holds only a reference to the splash launch activity, fixed at construction.
 */
public final class SplashLauncher {

    public final SplashLaunchActivity activity;

    public SplashLauncher(SplashLaunchActivity activity) {
        this.activity = activity;
    }
}

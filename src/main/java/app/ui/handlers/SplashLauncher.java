package app.ui.handlers;

import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;

/**
 * Holds only a reference to the splash launch activity, fixed at construction.
 */
public final class SplashLauncher implements Runnable {

    public final SplashLaunchActivity activity;

    public SplashLauncher(SplashLaunchActivity activity) {
        this.activity = activity;
    }

    /**
     * Run once the launcher has had its consent answer: routes to the next screen (ActionRunnable case 14),
     * unless the launcher is already finishing (left with back, or routed before).
     */
    @Override
    public void run() {
        if (!activity.isFinishing()) {
            new ActionRunnable(activity, 14).run();
        }
    }
}

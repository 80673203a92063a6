/*
 * Drives a seconds countdown shown in a TextView. The (Activity, long, TextView) constructor
 * builds a posting runnable (mode 0) that only schedules a ticking copy on the Activity's UI
 * thread. The other constructor builds that ticking runnable (mode 1). A tick lowers the count by
 * one, shows it and hands the new value to AdHelper.startCountdown; at zero or below it does
 * nothing.
 */
package app.ads;

import android.app.Activity;
import android.widget.TextView;

public final class CountdownRunnable implements Runnable {
    // 0: posts a tick to the UI thread, otherwise performs the tick
    public final int adManager;

    public final Activity progress;
    public final TextView timer;
    public final long timeRemainingMillis;

    public CountdownRunnable(long seconds, TextView textView, Activity activity) {
        this.adManager = 1;
        this.timeRemainingMillis = seconds;
        this.timer = textView;
        this.progress = activity;
    }

    @Override
    public final void run() {
        int mode = this.adManager;
        Activity activity = this.progress;
        TextView textView = this.timer;
        long seconds = this.timeRemainingMillis;
        switch (mode) {
            case 0:
                activity.runOnUiThread(new CountdownRunnable(seconds, textView, activity));
                return;
            default:
                // Example: with 3 the text becomes "Ads May Load in 2 Seconds" and startCountdown
                // gets 2; with 0 nothing changes and no further call is made.
                if (seconds > 0) {
                    long remaining = seconds - 1;
                    textView.setText("Ads May Load in " + remaining + " Seconds");
                    AdHelper.startCountdown(remaining, textView, activity);
                }
                return;
        }
    }

    public CountdownRunnable(Activity activity, long seconds, TextView textView) {
        this.adManager = 0;
        this.progress = activity;
        this.timeRemainingMillis = seconds;
        this.timer = textView;
    }
}

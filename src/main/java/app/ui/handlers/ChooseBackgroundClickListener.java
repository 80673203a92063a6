/*
 * Handles three kinds of click on the background chooser, chosen by mode. 0 replays a click on the
 * get-started button, 1 saves the chosen background and leaves, and any other value bumps the ad
 * counter and goes back.
 */
package app.ui.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;

import app.ads.AdHelper;
import app.services.PrefUtility;
import app.services.WallpaperSource;

public final class ChooseBackgroundClickListener implements View.OnClickListener {
    public final int mode;
    public final ChooseBackgroundActivity activity;

    public ChooseBackgroundClickListener(ChooseBackgroundActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ChooseBackgroundActivity activity = this.activity;

        switch (mode) {
            case 0:
                activity.binding.btnGetStarted.performClick();
                break;
            case 1:
                PrefUtility prefUtility = activity.prefUtility;
                int selectedIndex = activity.selectedIndex;
                // selectedIndex is stored as an int under the key held in
                // prefUtility.chargeReceiver. apply writes asynchronously, so finishing right
                // after does not wait for the disk.
                SharedPreferences.Editor editor = ((SharedPreferences) prefUtility.prefs).edit();
                editor.putInt((String) prefUtility.chargeReceiver, selectedIndex);
                editor.apply();

                // From the splash path the main screen replaces the chooser. Otherwise the caller
                // gets RESULT_OK (-1) with IS_NEED_APPLY_WALLPAPER set to true.
                if (activity.wallpaperSource == WallpaperSource.FROM_SPLASH) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("IS_NEED_APPLY_WALLPAPER", true);
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                break;
            default:
                AdHelper.incrementAdCounter();
                activity.onBackPressed();
                break;
        }
    }
}

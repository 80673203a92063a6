/*
 * Static single-call wrappers over Android and Material APIs for shadows, audio volume, text
 * precomputation, job constraints and display cutouts.
 */
package platform;

import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class PlatformApi {
    public static void disableSpotShadow(BottomAppBar bottomAppBar) {
        // Color 0 is fully transparent ARGB, so no spot shadow is drawn.
        bottomAppBar.setOutlineSpotShadowColor(0);
    }

    public static int getMinVolume(AudioManager audioManager) {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        return audioManager.getStreamMinVolume(3);
    }

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setNetworkRequirement(JobInfo.Builder builder, NetworkRequest networkRequest) {
        // A null request means the job needs no specific kind of network.
        builder.setRequiredNetwork(networkRequest);
    }

    public static int getSafeBottomInset(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static void setCutoutModeAlways(WindowManager.LayoutParams layoutParams) {
        // Value 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, whereas setCutoutMode writes
        // whatever mode the caller supplies.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static void disableAmbientShadow(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }
}

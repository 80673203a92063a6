/*
 * Keeps the VideoController it was built with and calls play on that same controller each time its
 * video finishes.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public final class VideoEndListener extends VideoController.VideoLifecycleCallbacks {
    public final VideoController videoEnd;

    public VideoEndListener(VideoController videoController) {
        this.videoEnd = videoController;
    }

    // Restarts playback so the video loops
    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
        this.videoEnd.play();
    }
}

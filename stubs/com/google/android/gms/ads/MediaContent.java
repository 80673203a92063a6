package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's MediaContent: a native ad's media and its video. */
public interface MediaContent {
    VideoController getVideoController();
}

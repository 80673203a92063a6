/*
 * Keeps one manager per Application. It counts started activities through lifecycle callbacks and
 * treats a rise from zero to one as a return to the foreground, when it shows the held ad or
 * starts a load. Loading and showing hand off to AppOpenLoadCallback and
 * AppOpenFullScreenCallback, and both receive this manager. isShowingAd is static and shared, so
 * any full-screen ad blocks a new show.
 */
package com.garlazo.iphone.controlcenter.alarm.adsextentions;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.garlazo.iphone.controlcenter.alarm.R;

import app.ads.AdConfig;
import app.ads.AppOpenFullScreenCallback;
import app.ads.AppOpenLoadCallback;
import app.ads.ConsentManager;

/**
 * App-open ads: started once with the ad SDK (AdHelper.initAdSdk), it loads an ad when ads and
 * app-open ads are on and consent allows requests, and shows the loaded ad when the app comes back
 * to the foreground. isShowingAd is true while a full-screen ad (app-open or interstitial) is on
 * screen.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd;
    /**
     * Only one manager exists at a time. It is replaced when start is called with an activity from
     * a different Application object.
     */
    private static AppOpenManager manager;

    public AppOpenAd appOpenAd;
    private final Application application;
    /**
     * Starts at 1 because start is called from an activity that is already started, and that
     * activity's onActivityStarted came before registration. With 0, the next activity opened
     * inside the app would look like a return to the foreground.
     */
    private int startedActivities;

    private AppOpenManager(Application application, int startedActivities) {
        this.application = application;
        this.startedActivities = startedActivities;
    }

    /** Starts app-open ads for the app of this (started) activity; later calls do nothing. */
    public static synchronized void start(Activity activity) {
        if (manager == null || manager.application != activity.getApplication()) {
            manager = new AppOpenManager(activity.getApplication(), 1);
            activity.getApplication().registerActivityLifecycleCallbacks(manager);
            // The load begins at once, so an ad may be ready by the first return to the
            // foreground.
            manager.fetchAd();
        }
    }

    /** Loads an app-open ad unless one is held; the result reaches AppOpenLoadCallback. */
    public void fetchAd() {
        // Skipping while an ad is held keeps a second load from replacing it. The config flags are
        // checked before consent.
        if (appOpenAd != null || !AdConfig.adsEnabled || !AdConfig.appOpenEnabled) {
            return;
        }
        if (!ConsentManager.getInstance(application).canRequestAds()) {
            return;
        }
        AppOpenAd.load(application, application.getString(R.string.APP_OPEN_ADS),
                new AdRequest.Builder().build(), new AppOpenLoadCallback(this));
    }

    /** Shows the held ad over this activity, or asks for one when none is held. */
    public void showAdIfAvailable(Activity activity) {
        // Returns while any full-screen ad is up, so two never stack.
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null) {
            // With no ad held, this return to the foreground shows nothing; the load only prepares
            // an ad for a later return.
            fetchAd();
            return;
        }
        // The callback is set before show, so the events of this showing reach
        // AppOpenFullScreenCallback with this manager.
        appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // From no started activity to one: the app came back to the foreground.
        if (startedActivities == 1) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: A starts (1), the user presses Home and A stops (0), the user returns and A
        // starts (1), and the ad shows. The guard keeps the count from going below zero.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK's BaseAdView: a plain layout that never shows an ad. A
 * load fails with "no fill", delivered on the main looper to the listener set by then.
 */
public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The size is ignored in this stub; the SDK's view keeps it and sizes its banner by it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}

/*
 * An empty ResultCallback: onResult ignores both true and false, so passing it only satisfies the
 * call's signature.
 */
package callback;

import app.ads.ResultCallback;

/**
 * The main screen's callback for the interstitial shown when it opens. The screen goes on the
 * same way whether the ad was shown or not, so the result is not acted on.
 */
public final class NoOpResultCallback implements ResultCallback {
    @Override
    public void onResult(boolean result) {
    }
}

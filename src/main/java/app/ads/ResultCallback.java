/*
 * Reports a yes/no outcome: interstitial show callbacks pass true on dismissal and false on
 * failure.
 */
package app.ads;

public interface ResultCallback {
    void onResult(boolean result);
}

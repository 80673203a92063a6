/*
 * Holds one editor on the activity's private "RATE" preferences, shared by the rating listeners.
 */
package app.rating;

import android.app.Activity;
import android.content.SharedPreferences;

public final class RatePrefs {
    public final SharedPreferences.Editor editor;

    public RatePrefs(Activity activity) {
        editor = activity.getSharedPreferences("RATE", 0).edit();
    }
}

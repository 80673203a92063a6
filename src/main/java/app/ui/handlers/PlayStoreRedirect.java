/*
 * Holds only the activity that ActionClickListener case 2 acts on. The field is final and set once
 * in the constructor.
 */
package app.ui.handlers;

import android.app.Activity;

/**
 * The force-update dialog's redirect: the activity that opens the app's store page and then
 * finishes (ActionClickListener case 2).
 */
public final class PlayStoreRedirect {
    public final Activity activity;

    public PlayStoreRedirect(Activity activity) {
        this.activity = activity;
    }
}

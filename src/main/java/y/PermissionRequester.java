package y;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** ActivityCompat's permission request under the name the panel's tiles call. */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

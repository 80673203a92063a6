package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks for the permissions through ActivityCompat. */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

package y;

import android.app.Activity;

/** Asks for the permissions, as permissions.PermissionRequester does. */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] names, int requestCode) {
        permissions.PermissionRequester.requestPermissions(activity, names, requestCode);
    }
}

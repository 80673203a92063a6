package z;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat's permission check under the name the panel's tiles call. */
public final class ContextPermissions {
    private ContextPermissions() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

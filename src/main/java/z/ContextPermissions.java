package z;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Checks a permission through ContextCompat. */
public final class ContextPermissions {
    private ContextPermissions() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

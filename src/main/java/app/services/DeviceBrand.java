/*
 * Reads the device manufacturer once, upper-cased, so it can be compared with the brand constants.
 */
package app.services;

import android.os.Build;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

public abstract class DeviceBrand {
    public static final String manufacturer;
    public static final String BRAND_SAMSUNG = "SAMSUNG";
    public static final String BRAND_XIAOMI = "XIAOMI";
    public static final String BRAND_ONEPLUS = "ONEPLUS";

    static {
        // An empty or null Build.MANUFACTURER leaves an empty string, so manufacturer is never
        // null and matches no brand constant.
        String raw = "";
        if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
            raw = Build.MANUFACTURER;
        }
        if (raw == null) {
            raw = "";
        }
        // Locale.ROOT keeps the result independent of the user's language, so "samsung" becomes
        // "SAMSUNG" on every locale.
        String upperCase = raw.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        manufacturer = upperCase;
    }
}

package g5;

import app.text.StringUtils;

/** Kotlin's text helpers. */
public final class l_2 {
    private l_2() {
    }

    /** Kotlin's String.equals(other, ignoreCase). */
    public static boolean q0(String first, String second, boolean ignoreCase) {
        return StringUtils.equals(first, second, ignoreCase);
    }
}

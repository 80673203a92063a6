package text;

import app.text.StringUtils;

/** Compares text as StringUtils.equals does. */
public final class StringCompare {

    private StringCompare() {
    }

    public static boolean areEqual(String first, String second, boolean ignoreCase) {
        return StringUtils.equals(first, second, ignoreCase);
    }
}

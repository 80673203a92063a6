package app.text;

/** Kotlin's String.equals(other, ignoreCase) for Java code. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when both are null or both hold the same text, ignoring case when asked. */
    public static boolean equals(String first, String second, boolean ignoreCase) {
        if (first == null) {
            return second == null;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }
}

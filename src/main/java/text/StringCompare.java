package text;

/**
 * Kotlin's String.equals(other, ignoreCase) for Java callers.
 */
public final class StringCompare {

    private StringCompare() {
    }

    public static boolean areEqual(String first, String second, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(first, second, ignoreCase);
    }
}

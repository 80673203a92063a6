package i6;

/**
 * Sizes of the app's rx code.
 */
public final class f_2 {

    /** How many items an observeOn asks for ahead of delivery: 16, rx's buffer size on Android. */
    public static final int d = 16;

    private f_2() {
    }
}

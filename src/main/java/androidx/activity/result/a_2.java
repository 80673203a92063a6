package androidx.activity.result;

/**
 * The app's name for AndroidX's ActivityResultCallback (the obfuscator renamed it, not part of
 * AndroidX): a result arrives at a(Object).
 */
public interface a_2 extends ActivityResultCallback<ActivityResult> {
    void a(Object obj);

    @Override
    default void onActivityResult(ActivityResult result) {
        a(result);
    }
}

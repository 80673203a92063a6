package androidx.activity.result;

/** An ActivityResultCallback whose result arrives at a(Object). */
public interface a_2 extends ActivityResultCallback<ActivityResult> {
    void a(Object obj);

    @Override
    default void onActivityResult(ActivityResult result) {
        a(result);
    }
}

/*
 * Follows the app's own start-up chain: each intent's component is built and set up, and the next
 * start recorded by the shadow application becomes the next screen. Starts without a component are
 * logged and skipped. The chain ends when nothing more was started, or after ten hops, and the
 * last screen built is reported.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, doing the host's part and no more: the launcher intent starts
 * the launcher activity, the main looper runs, and each activity the app starts is started in turn
 * until one stays. Prints which screen shows and its visible texts. Run by the README's start
 * command; left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        for (int hop = 0; intent != null && hop < 10; hop++) {
            // The component's class must be an Activity subclass, or asSubclass throws.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(screen, intent).setup().get();
            // the main looper runs a few seconds, as the screen would stay on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("started: " + screen.getSimpleName() + (shown.isFinishing() ? " (finished)" : ""));
            // getNextStartedActivity takes the oldest recorded start and removes it, so each
            // intent is seen once.
            intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                System.out.println("intent for another app: " + intent);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println("screen: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, such as a Button, counts; empty ones are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

/*
 * Drives AllSettingsActivity one page at a time, chosen by the SETTINGS_PAGE_TYPE extra, and
 * checks what each page shows, what it writes to SharedPreferences and which ColorChangeEvent
 * actions it posts. setUp clears both preference files, the static app cache and the debug flag,
 * then subscribes a listener that appends each posted event's action to events, so every test
 * starts from an empty list and compares it whole. open sets the activity up and drains the main
 * looper before any assertion. names and tap lay out a RecyclerView first so its rows exist to
 * read or click. tearDown unsubscribes and resets the statics, so nothing carries into the next
 * test.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.AllSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.services.AppConfig;
import app.services.EventType;
import app.services.InstalledAppsTask;
import app.services.SettingsPage;
import rx.Subscriber;

/** The settings host and its four pages, run from their own screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    /**
     * Actions in the order they were posted; tests compare it with an exact list, so both an extra
     * event and a missing one fail.
     */
    private final List<EventType> events = new ArrayList<>();
    /**
     * Kept so tearDown can unsubscribe it from the bus.
     */
    private Subscriber listener;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both files are cleared because the handle settings live in pref_control_center and the
        // favourite-app list lives in the default preferences; the tests then assert the values
        // the pages show with nothing stored.
        prefs().edit().clear().commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        // Static, so it outlives a single test; it is cleared here and in tearDown so no earlier
        // test's apps remain in it.
        InstalledAppsTask.cachedApps.clear();
        // The position page turns this static flag on while it is resumed, so it is reset before
        // and after each test.
        AppConfig.debugMode = false;
        listener = new Subscriber() {
            @Override
            public void onNext(Object e) {
                // Only ColorChangeEvent is observed, so the cast holds; only the event's action is
                // kept.
                events.add(((events.ColorChangeEvent) e).action);
            }

            @Override
            public void onError(Throwable t) {
                // Turns an error on the bus into a test failure.
                throw new AssertionError(t);
            }

            @Override
            public void onCompleted() {
            }
        };
        // Subscribed before any activity opens, so events posted while a page starts are caught
        // too; that is what lets positionIsSavedAndSent prove that none are posted.
        registry.AdRegistry.getEventBus().observe(events.ColorChangeEvent.class).subscribeSafe(listener);
    }

    @After
    public void tearDown() {
        listener.unsubscribe();
        InstalledAppsTask.cachedApps.clear();
        AppConfig.debugMode = false;
    }

    /**
     * The file the handle pages read and write; the tests seed and check it directly, using the
     * same name and private mode.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("pref_control_center", 0);
    }

    /**
     * Runs the tasks queued on the main looper, so work the pages post has finished before the
     * next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<AllSettingsActivity> open(Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible; the
        // idle after it lets work posted during start-up run.
        ActivityController<AllSettingsActivity> c = Robolectric.buildActivity(AllSettingsActivity.class, intent).setup();
        idle();
        return c;
    }

    private AllSettingsActivity open(SettingsPage page) {
        // Uses the same extra key as the bare intent form; with no extra the host shows no page.
        return open(new Intent(app, AllSettingsActivity.class).putExtra("SETTINGS_PAGE_TYPE", page)).get();
    }

    /**
     * Without a page the host leaves frameContainer empty; with one it takes the page's title, and
     * its back arrow finishes it.
     */
    @Test
    public void hostTitlesItsPageShowsNoneWithoutOneAndBackArrowCloses() {
        AllSettingsActivity bare = open(new Intent(app, AllSettingsActivity.class)).get();
        assertNull(bare.getSupportFragmentManager().findFragmentById(R.id.frameContainer));
        AllSettingsActivity host = open(SettingsPage.SETTINGS_SIZE);
        assertEquals("Handle size", ((TextView) host.findViewById(R.id.txtSettingsTitle)).getText().toString());
        host.findViewById(R.id.btnSettingsBack).performClick();
        idle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void positionIsSavedAndSent() {
        // Seeded so the page has to show the stored edge rather than its default.
        prefs().edit().putString("SET_POSITION", "POS_RIGHT").commit();
        ActivityController<AllSettingsActivity> c = open(new Intent(app, AllSettingsActivity.class)
                .putExtra("SETTINGS_PAGE_TYPE", SettingsPage.SETTINGS_POSITION));
        AllSettingsActivity host = c.get();
        // The saved edge is shown without being sent again; the handle may be dragged meanwhile.
        assertTrue(((RadioButton) host.findViewById(R.id.rbRight)).isChecked());
        assertTrue(events.isEmpty());
        // debugMode is on while the page is resumed; pausing the page at the end turns it off
        // again.
        assertTrue(AppConfig.debugMode);

        // One tap both stores the new edge and posts exactly one CHANGE_HANDLE_POSITION.
        host.findViewById(R.id.rbTop).performClick();
        assertEquals("POS_TOP", prefs().getString("SET_POSITION", null));
        assertEquals(Arrays.asList(EventType.CHANGE_HANDLE_POSITION), events);

        // pause() runs only onPause, which is enough to clear the flag; the activity is not
        // destroyed.
        c.pause();
        assertFalse(AppConfig.debugMode);
    }

    @Test
    public void sizeIsPreviewedAppliedAndReset() {
        // A right edge makes the preview vertical: length sets its height and stroke sets its
        // width, and the horizontal preview stays hidden.
        prefs().edit().putString("SET_POSITION", "POS_RIGHT").commit();
        AllSettingsActivity host = open(SettingsPage.SETTINGS_SIZE);
        SeekBar length = host.findViewById(R.id.sizeLengthSeekBar);
        SeekBar stroke = host.findViewById(R.id.sizeStrokeSeekBar);
        View vertical = host.findViewById(R.id.viewHandleVertical);
        // With nothing stored, the bars start at the defaults of length 180 and stroke 20.
        assertEquals(180, length.getProgress());
        assertEquals(20, stroke.getProgress());
        assertEquals(View.VISIBLE, vertical.getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.viewHandleHorizontal).getVisibility());

        // Moving the bars only resizes the preview, one progress unit to one pixel (300 high, 40
        // wide); nothing is stored or posted until Apply.
        length.setProgress(300);
        stroke.setProgress(40);
        assertEquals(300, vertical.getLayoutParams().height);
        assertEquals(40, vertical.getLayoutParams().width);
        assertTrue(events.isEmpty());

        // Apply stores both values but posts a single CHANGE_SIZE_LENGTH for the pair.
        host.findViewById(R.id.btnApply).performClick();
        assertEquals(300, prefs().getInt("VIEW_LENGTH_SIZE", 0));
        assertEquals(40, prefs().getInt("VIEW_STROKE_SIZE", 0));
        assertEquals(Arrays.asList(EventType.CHANGE_SIZE_LENGTH), events);

        // Reset writes 180 and 20 back, posts a second event and returns the bar and the preview
        // to 180; the second event's action is not checked.
        host.findViewById(R.id.btnReset).performClick();
        assertEquals(180, prefs().getInt("VIEW_LENGTH_SIZE", 0));
        assertEquals(20, prefs().getInt("VIEW_STROKE_SIZE", 0));
        assertEquals(2, events.size());
        assertEquals(180, length.getProgress());
        assertEquals(180, vertical.getLayoutParams().height);
    }

    @Test
    public void colourIsPreviewedAppliedAndReset() {
        AllSettingsActivity host = open(SettingsPage.SETTINGS_COLOR);
        View preview = host.findViewById(R.id.viewHandleVertical); // default edge POS_LEFT
        SeekBar alpha = host.findViewById(R.id.viewAlphaSeekBar);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(100, alpha.getProgress());

        // A tap at the bar's left end picks black; the preview takes it and the opacity.
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN at x = 0, y = 10 lands on the bar's left end; no ACTION_UP follows, so the
        // colour must be taken on the touch-down alone.
        host.findViewById(R.id.colorSeekbar).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        // A progress of 50 out of 100 gives the preview an alpha of 0.5.
        alpha.setProgress(50);
        assertEquals(Color.BLACK, ((GradientDrawable) preview.getBackground()).getColor().getDefaultColor());
        assertEquals(0.5f, preview.getAlpha(), 0.01);
        assertTrue(events.isEmpty());

        // Apply stores the colour and the raw progress as a float (50 rather than 0.5), and posts
        // one CHANGE_COLOR.
        host.findViewById(R.id.btnApply).performClick();
        assertEquals(Color.BLACK, prefs().getInt("VIEW_COLOR", 0));
        assertEquals(50f, prefs().getFloat("VIEW_ALPHA", 0), 0.01);
        assertEquals(Arrays.asList(EventType.CHANGE_COLOR), events);

        // Reset stores AppConfig.primaryColor and 100, posts a second event, and puts both the bar
        // and the preview back.
        host.findViewById(R.id.btnReset).performClick();
        assertEquals(AppConfig.primaryColor, prefs().getInt("VIEW_COLOR", 0));
        assertEquals(100f, prefs().getFloat("VIEW_ALPHA", 0), 0.01);
        assertEquals(2, events.size());
        assertEquals(100, alpha.getProgress());
        assertEquals(AppConfig.primaryColor, ((GradientDrawable) preview.getBackground()).getColor().getDefaultColor());
    }

    /** A fake installed app; named is ApplicationInfo.name, launchable whether it has a launcher. */
    private void install(String pkg, String label, boolean named, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // A false named leaves ApplicationInfo.name null, as for Echo, which the test still
        // expects to see in the list.
        info.applicationInfo.name = named ? pkg + ".App" : null;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (launchable) {
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = pkg;
            ri.activityInfo.name = pkg + ".Main";
            ri.activityInfo.applicationInfo = info.applicationInfo;
            // The ResolveInfo answers only a launcher intent limited to this package; without it,
            // as for Delta, the package is installed but has no launcher activity to be found.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
        }
    }

    private static List<String> names(RecyclerView list) {
        // Measuring and laying out at a fixed 1000 by 2000 makes the RecyclerView create and bind
        // holders for its rows, which findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads each row's txtItem in adapter order, so the returned list also shows the
            // list's order.
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtItem)).getText().toString());
        }
        return names;
    }

    private static void tap(RecyclerView list, String name) {
        // Finds the row by its shown name, clicks its rLoutMain, then drains the looper so the
        // moved row shows before the next read.
        list.findViewHolderForAdapterPosition(names(list).indexOf(name)).itemView.findViewById(R.id.rLoutMain).performClick();
        idle();
    }

    /**
     * The favourites hold at most two apps; a tap moves an app between the two lists, and Done
     * saves the favourites.
     */
    @Test
    public void favouriteAppsAddRemoveLimitAndSave() throws Exception {
        install("com.b.bravo", "Bravo", true, true);
        install("com.a.alpha", "alpha", true, true);
        install("com.c.charlie", "Charlie", true, true);
        install("com.d.delta", "Delta", true, false);   // no launcher: left out
        install("com.e.echo", "Echo", false, true);     // no ApplicationInfo.name: listed too
        // Bravo is stored as a favourite before the page opens, as a JSON array of name and
        // package.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CC_FAV_APPS_LIST",
                "[{\"appName\":\"Bravo\",\"packageName\":\"com.b.bravo\"}]").commit();

        AllSettingsActivity host = open(SettingsPage.SETTINGS_ADD_APP);
        View progress = host.findViewById(R.id.progressBar);
        // The app list loads in the background while progressBar shows; the loop polls every 20
        // ms, draining the looper so the result can land, for at most 30 seconds, and the bar is
        // then required to be gone.
        for (long end = System.currentTimeMillis() + 30000; progress.getVisibility() == View.VISIBLE
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        RecyclerView add = host.findViewById(R.id.rvAdd);
        RecyclerView fav = host.findViewById(R.id.rvRemove);
        // The saved favourite is listed as such and not offered again; the rest sorted by name.
        assertEquals(Arrays.asList("Bravo"), names(fav));
        String self = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(); // this app: launchable too
        // The list is sorted without regard to case: alpha comes before Charlie although by char
        // code 'C' (67) sorts ahead of 'a' (97). Delta, which has no launcher, is absent.
        assertEquals(Arrays.asList("alpha", "Charlie", self, "Echo"), names(add));

        tap(add, "alpha");
        // A tapped app is appended to the favourites and leaves the add list.
        assertEquals(Arrays.asList("Bravo", "alpha"), names(fav));
        assertEquals(Arrays.asList("Charlie", self, "Echo"), names(add));

        tap(add, "Charlie"); // a third is refused
        assertEquals(app.getString(R.string.msg_max_apps_to_add_fav), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Bravo", "alpha"), names(fav));

        tap(fav, "Bravo");
        assertEquals(Arrays.asList("alpha"), names(fav));
        // A removed favourite goes back into the add list at its sorted place.
        assertEquals(Arrays.asList("Bravo", "Charlie", self, "Echo"), names(add));

        host.findViewById(R.id.btnDone).performClick();
        idle();
        String json = PreferenceManager.getDefaultSharedPreferences(app).getString("CC_FAV_APPS_LIST", null);
        assertNotNull(json);
        // Only the package is checked here: the lower-case "bravo" matches com.b.bravo but not the
        // label Bravo, because contains is case-sensitive.
        assertTrue(json, json.contains("\"com.a.alpha\"") && !json.contains("bravo"));
    }
}

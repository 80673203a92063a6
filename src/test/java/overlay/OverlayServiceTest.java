/*
 * Tests, under Robolectric, a background service that adds an edge handle view to the window
 * manager from saved preferences, then rebuilds or removes that handle when events arrive on an
 * app-wide publish-subject bus. Each test starts the service through startOverlayService, which
 * waits until the service's subscription appears on the bus, because it subscribes on another
 * thread, and then drains the main looper so the handle is added. The handle view, panel activity,
 * config and main activity keep static flags that outlive a test, so setUp resets them and
 * tearDown destroys every service it tracked. The touch helpers dispatch raw motion events and
 * idle the looper, so posted work has run before the asserts.
 */
package overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.CCFloatingPanelActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAppService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.services.AppConfig;
import app.services.EventType;
import floating.FloatingPanelView;
import registry.AdRegistry;
import rx.subjects.PublishSubject;

/** The overlay service, its edge handle and the app's event bus. */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    private Application application;
    private SharedPreferences prefs;
    /**
     * Controllers of services started through startOverlayService, destroyed in tearDown; a
     * service a test builds directly is not added here and must be destroyed by that test.
     */
    private final List<ServiceController<?>> running = new ArrayList<>();

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // The file name must match the one the service reads, or the saved look and switch set
        // below would never reach it.
        prefs = application.getSharedPreferences("pref_control_center", Context.MODE_PRIVATE);
        // Clearing first drops values left by an earlier test, so each test starts with only the
        // main switch on and every other value at the service's default; commit is synchronous, so
        // the service sees it as soon as it is created.
        prefs.edit().clear().putBoolean("SHARED_PREFS_CONTROL_CENTER_ON_OFF", true).commit();
        // Overlay permission is granted by default; the permission test revokes it before starting
        // its second service.
        ShadowSettings.setCanDrawOverlays(true);
        // Static flags outlive a test, so they are put back to their resting values before each
        // one.
        FloatingPanelView.isRunning = false;
        CCFloatingPanelActivity.panelShown = false;
        AppConfig.debugMode = false;
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        // Services left running would keep answering bus events in later tests.
        for (ServiceController<?> c : running) {
            c.destroy();
        }
        // These statics are reset again after the test, because a destroyed service or a finished
        // activity does not necessarily clear them.
        FloatingPanelView.isRunning = false;
        AppConfig.debugMode = false;
        MainActivity.instance = null;
    }

    @Test
    public void handleIsAddedAtSavedEdgeWithSavedLook() throws Exception {
        // Alpha is saved as a percentage, and length and stroke are saved in pixels; the asserts
        // below check how each one lands on the handle.
        prefs.edit().putString("SET_POSITION", "POS_RIGHT").putInt("VIEW_COLOR", 0xFF00AA00)
                .putFloat("VIEW_ALPHA", 40f).putInt("VIEW_LENGTH_SIZE", 300).putInt("VIEW_STROKE_SIZE", 12).commit();
        CCAppService service = startOverlayService();

        FloatingPanelView handle = service.overlayView;
        assertTrue(windowViews(service).contains(handle));
        assertTrue(handle.isAttachedToWindow());
        WindowManager.LayoutParams lp = handle.getmLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
        // On the right edge the window's x is the full screen width.
        assertEquals(application.getResources().getDisplayMetrics().widthPixels, lp.x);
        // y centres the handle vertically: half the screen height minus half the 300-pixel length,
        // so 150 is subtracted.
        assertEquals(application.getResources().getDisplayMetrics().heightPixels / 2 - 150, lp.y);
        // Only the spacer on the chosen edge is shown; the spacer on the opposite side is GONE.
        assertEquals(View.VISIBLE, handle.findViewById(R.id.viewDummyRight).getVisibility());
        assertEquals(View.GONE, handle.findViewById(R.id.viewDummyLeft).getVisibility());
        View bar = handle.findViewById(R.id.viewHandle);
        // A saved alpha of 40 becomes 40 / 100 = 0.4 on the bar.
        assertEquals(0.4f, bar.getAlpha(), 0.001f);
        // On a side edge the stroke sets the bar's width and the length sets its height; the
        // bottom-edge test expects these swapped.
        assertEquals(12, bar.getLayoutParams().width);
        assertEquals(300, bar.getLayoutParams().height);
        assertEquals(0xFF00AA00, ((GradientDrawable) bar.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void noHandleWithoutSwitchOrOverlayPermission() throws Exception {
        // With the main switch removed, the service must not add a handle at all.
        prefs.edit().clear().commit();
        assertNull(startOverlayService().overlayView);

        prefs.edit().putBoolean("SHARED_PREFS_CONTROL_CENTER_ON_OFF", true).commit();
        // The switch is on but overlay permission is refused, so neither start-up nor a later
        // on/off event on the bus may create a handle or set the running flag.
        ShadowSettings.setCanDrawOverlays(false);
        CCAppService service = startOverlayService();
        assertNull(service.overlayView);
        send(new events.ColorChangeEvent(EventType.CONTROL_CENTER_ON_OFF));
        assertNull(service.overlayView);
        assertFalse(FloatingPanelView.isRunning);
    }

    @Test
    public void tapVibratesOpensPanelWithPositionAndFinishesMainScreen() throws Exception {
        prefs.edit().putString("SET_POSITION", "POS_TOP").commit();
        CCAppService service = startOverlayService();
        // Setting the static instance lets the tap reach the main screen and finish it; clearing
        // started activities drops anything started while the main screen was set up, so the next
        // started activity is the panel.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.instance = main;
        shadowOf(application).clearNextStartedActivities();

        tap(service.overlayView);

        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(CCFloatingPanelActivity.class.getName(), opened.getComponent().getClassName());
        // The handle passes its saved edge to the panel, which uses it to slide in from that side.
        assertEquals("POS_TOP", opened.getStringExtra("CONTROL_CENTER_POSITION"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // With no vibrate preference saved, a tap vibrates for 100 ms.
        assertEquals(100L, shadowOf(vibrator()).getMilliseconds());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tapHonoursVibrationSwitchAndShownPanel() throws Exception {
        // With vibration switched off the panel still opens, but the vibrator records no duration.
        prefs.edit().putBoolean("SHARED_PREFS_VIBRATE_ON_OFF", false).commit();
        CCAppService service = startOverlayService();

        tap(service.overlayView);
        assertNotNull(shadowOf(application).getNextStartedActivity());
        assertEquals(0L, shadowOf(vibrator()).getMilliseconds());

        // While the panel shows, a tap only clears the flag.
        CCFloatingPanelActivity.panelShown = true;
        tap(service.overlayView);
        // No activity is started, and the shown flag is reset, so the next tap opens the panel
        // again.
        assertNull(shadowOf(application).getNextStartedActivity());
        assertFalse(CCFloatingPanelActivity.panelShown);
    }

    @Test
    public void onPositionPageHandleFollowsFingerAndOpensNothing() throws Exception {
        CCAppService service = startOverlayService();
        FloatingPanelView handle = service.overlayView;
        // With the debug flag set, the handle is dragged with the finger instead of being tapped.
        AppConfig.debugMode = true;

        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        // MotionEvent.obtain uses the same x and y for raw coordinates, so the move reports a raw
        // y of 400.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 30f, 400f, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 30f, 400f, 0));
        // Idling lets any layout update posted by the move run before the params are read.
        shadowOf(Looper.getMainLooper()).idle();

        Rect frame = new Rect();
        handle.getWindowVisibleDisplayFrame(frame);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) handle.getLayoutParams();
        // x stays at 0 on the default left edge while y tracks the finger: the raw 400 minus the
        // status area's top, frame.top.
        assertEquals(0, lp.x);
        assertEquals(400 - frame.top, lp.y);
        // A drag ending in ACTION_UP must not count as a tap, so no panel is started.
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void changeEventRebuildsHandleFromNewPreferences() throws Exception {
        CCAppService service = startOverlayService();
        FloatingPanelView old = service.overlayView;
        // Without a saved position the handle starts on the left edge.
        assertEquals(View.VISIBLE, old.findViewById(R.id.viewDummyLeft).getVisibility());

        prefs.edit().putString("SET_POSITION", "POS_BOTTOM").putInt("VIEW_LENGTH_SIZE", 250)
                .putInt("VIEW_STROKE_SIZE", 8).commit();
        // As the position page sends it.
        registry.AdRegistry.getEventBus().dispatcher.onNext(new events.ColorChangeEvent(EventType.CHANGE_HANDLE_POSITION));
        // The rebuild is posted to the main thread, so the looper is idled before the new handle
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        FloatingPanelView handle = service.overlayView;
        // The rebuild replaces the handle instance, removing the old view from the window manager
        // and adding a new one.
        assertNotSame(old, handle);
        assertFalse(windowViews(service).contains(old));
        assertTrue(windowViews(service).contains(handle));
        // On the bottom edge the window's y is the full screen height.
        assertEquals(application.getResources().getDisplayMetrics().heightPixels, handle.getmLayoutParams().y);
        assertEquals(View.VISIBLE, handle.findViewById(R.id.viewDummyBottom).getVisibility());
        assertEquals(View.GONE, handle.findViewById(R.id.viewDummyTop).getVisibility());
        View bar = handle.findViewById(R.id.viewHandle);
        // On the bottom edge the length sets the bar's width and the stroke its height, the
        // reverse of the side edges.
        assertEquals(250, bar.getLayoutParams().width);
        assertEquals(8, bar.getLayoutParams().height);
    }

    @Test
    public void mainSwitchRemovesAndShowsHandleOfRunningService() throws Exception {
        // Creating the main screen only queues an intent for the service; Robolectric does not run
        // it, so the test creates the service itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(CCAppService.class.getName(),
                shadowOf(application).getNextStartedService().getComponent().getClassName());
        CCAppService service = startOverlayService();
        FloatingPanelView handle = service.overlayView;
        assertTrue(windowViews(service).contains(handle));

        // The first click turns the switch off, which must remove the handle from the window and
        // clear the running flag.
        main.binding.switchTurnOn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(windowViews(service).contains(handle));
        assertFalse(FloatingPanelView.isRunning);

        // The second click turns it back on, and a new handle is built at the default left edge.
        main.binding.switchTurnOn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        handle = service.overlayView;
        assertTrue(windowViews(service).contains(handle));
        assertEquals(View.VISIBLE, handle.findViewById(R.id.viewDummyLeft).getVisibility());
    }

    @Test
    public void onDestroyRemovesHandleAndLeavesBus() throws Exception {
        // The count is taken before creation, so the test can check that the service adds exactly
        // one subscriber and removes it on destroy.
        int before = busSubscribers();
        // This service is not tracked in running, because the test destroys it itself.
        ServiceController<CCAppService> controller = Robolectric.buildService(CCAppService.class).create();
        CCAppService service = controller.get();
        awaitBusSubscribers(before + 1);
        shadowOf(Looper.getMainLooper()).idle();
        FloatingPanelView handle = service.overlayView;

        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(windowViews(service).contains(handle));
        assertFalse(FloatingPanelView.isRunning);
        assertEquals(before, busSubscribers());

        // After destroy, a change event must not rebuild anything: the same handle stays in the
        // field and the running flag stays false.
        send(new events.ColorChangeEvent(EventType.CHANGE_COLOR));
        assertSame(handle, service.overlayView);
        assertFalse(FloatingPanelView.isRunning);
    }

    private CCAppService startOverlayService() throws Exception {
        int before = busSubscribers();
        // The controller is tracked before waiting, so tearDown still destroys it if the wait
        // below fails.
        ServiceController<CCAppService> controller = Robolectric.buildService(CCAppService.class).create();
        running.add(controller);
        // The service subscribes on an io thread.
        awaitBusSubscribers(before + 1);
        // Idling after the subscription appears lets the handle that the service posts to the main
        // thread get added before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * onNext delivers the event to every current subscriber; idling the main looper runs any work
     * those subscribers post there.
     */
    private static void send(Object event) {
        AdRegistry.getEventBus().dispatcher.onNext(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A DOWN and an UP at the same point 50 ms apart, with no move between them, so the handle
     * treats it as a tap and not a drag.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric's vibrator shadow records the duration of the last vibration, which the tap
     * tests read.
     */
    private Vibrator vibrator() {
        return (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * The window manager shadow lists the views currently added through it, so a removed handle
     * disappears from this list.
     */
    private static List<View> windowViews(CCAppService service) {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getWindowManager())).getViews();
    }

    /** How many subscribers the bus's dispatcher has now. */
    private static int busSubscribers() throws Exception {
        // Reads PublishSubject's private state and its subscriber list by reflection; if those
        // internal field names change, this throws and every test that starts a service fails.
        Field stateField = PublishSubject.class.getDeclaredField("state");
        stateField.setAccessible(true);
        Object state = stateField.get(AdRegistry.getEventBus().dispatcher);
        Field list = state.getClass().getDeclaredField("subscribers");
        list.setAccessible(true);
        return ((List<?>) list.get(state)).size();
    }

    private static void awaitBusSubscribers(int count) throws Exception {
        // Polls every 2 ms for up to 5 seconds, then asserts exact equality, so a missing
        // subscriber and an extra one both fail the test.
        long end = System.currentTimeMillis() + 5000;
        while (busSubscribers() < count && System.currentTimeMillis() < end) {
            Thread.sleep(2);
        }
        assertEquals(count, busSubscribers());
    }
}

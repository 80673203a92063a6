/*
 * Tests the floating control-centre activity under Robolectric: its slide-in and collapse, tiles
 * that open settings screens or toggle system state, sliders bound to system settings, favourite
 * apps read from preferences, a status bar driven by broadcasts, the screenshot tile routed
 * through an accessibility service, and the permission prompt screen. Activities are built with
 * the position extra that the handle passes, and open drives the full lifecycle up to visible.
 * Most interactions click a view and then idle the main looper; actions that close the panel also
 * need a further 500 ms of clock for their delayed finish. Services for the screenshot tests come
 * from listening, which waits for their bus subscription, and tearDown destroys them and restores
 * the static ad and panel flags.
 */
package panel;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.provider.Settings.System.ACCELEROMETER_ROTATION;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.*;
import android.bluetooth.BluetoothAdapter;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.*;
import android.media.AudioManager;
import android.net.*;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.*;
import android.view.*;
import android.widget.*;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.*;
import com.garlazo.iphone.controlcenter.alarm.ui.customview.CustomSliderVerticalView;
import com.garlazo.iphone.controlcenter.alarm.ui.customview.panelslidelayout.CustomPanelLayout;
import com.garlazo.iphone.controlcenter.alarm.utilities.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.AdConfig;
import app.services.AppConfig;
import registry.AdRegistry;
import rx.subjects.PublishSubject;

/** The control-center panel, its tiles, sliders, favourites, status bar, screenshot, prompt. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    private Application app;
    private ContentResolver resolver;
    /**
     * The interstitial counter is saved in setUp and restored in tearDown, so a change made while
     * a test's panel is open does not carry into later tests.
     */
    private int adCount;
    /**
     * Services started by listening, destroyed in tearDown.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // Write-settings access is allowed by default; the permission test refuses it before
        // opening the panel.
        canWrite(true);
        adCount = AdConfig.interstitialCount;
    }

    @After
    public void tearDown() {
        services.forEach(ServiceController::destroy);
        AdConfig.interstitialCount = adCount;
        AdConfig.panelOpen = false;
        CCFloatingPanelActivity.panelShown = false;
    }

    /** Robolectric has no shadow for the write-settings permission; it is this app op. */
    private void canWrite(boolean allowed) {
        // MODE_ERRORED stands for refused, and MODE_ALLOWED for granted, for this app's uid and
        // package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:write_settings", Process.myUid(),
                app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Starts the panel as the handle does. */
    private ActivityController<CCFloatingPanelActivity> created() {
        // The extra carries the handle's saved edge; left is used throughout.
        Intent intent = new Intent(app, CCFloatingPanelActivity.class).putExtra("CONTROL_CENTER_POSITION", "POS_LEFT");
        return Robolectric.buildActivity(CCFloatingPanelActivity.class, intent).create();
    }

    private CCFloatingPanelActivity open() {
        // The full lifecycle to visible runs postCreate and resume, where the panel sets up its
        // state and registrations, before any test clicks it.
        return created().start().postCreate(null).resume().visible().get();
    }

    /**
     * performClick runs the listener at once; idling then runs anything it posted to the main
     * thread.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static PanelState state(Activity a) {
        return ((CustomPanelLayout) a.findViewById(R.id.customPanelLayout)).getPanelState();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The panel slides out, and the screenshot tile acts, 500 ms after a tap. */
    private static void slideOut() {
        // Advances the main looper's clock 500 ms and runs tasks that fall due within that time.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * A tile shows that it is on through its selected state.
     */
    private static boolean on(Activity a, int id) {
        return a.findViewById(id).isSelected();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** What a started intent opens: its component, its selector's category, or its action. */
    private static String target(Intent i) {
        // An explicit intent is named by its class; an app-category launch such as the calendar's
        // carries a selector, whose first category is returned; anything else is named by its
        // action.
        if (i.getComponent() != null) return i.getComponent().getClassName();
        if (i.getSelector() != null) return i.getSelector().getCategories().iterator().next();
        return i.getAction();
    }

    @Test
    public void opensExpandedAndCollapseFinishes() {
        ActivityController<CCFloatingPanelActivity> c = created();
        CCFloatingPanelActivity a = c.get();
        // The animation is checked on the created-only activity, before start, so it is set up
        // during onCreate.
        assertNotNull(((View) a.binding.root).getAnimation()); // slides in from the handle's edge
        c.start().postCreate(null).resume().visible();
        // Both static flags are raised once the panel is visible.
        assertTrue(CCFloatingPanelActivity.panelShown && AdConfig.panelOpen);
        assertEquals(PanelState.EXPANDED, state(a));
        assertEquals(View.VISIBLE, shown(a, R.id.controlCenterFrame));
        // API 28+: the screenshot tile replaces the calculator; no favourites hide their row.
        assertEquals(View.VISIBLE, shown(a, R.id.imgControlScreenShot));
        assertEquals(View.GONE, shown(a, R.id.imgControlCalculator));
        assertEquals(View.INVISIBLE, shown(a, R.id.loutFavApps));

        // Collapsing starts the slide-out; only after the 500 ms is the panel COLLAPSED and the
        // activity finishing.
        a.collapsePanel();
        slideOut();
        assertEquals(PanelState.COLLAPSED, state(a));
        assertTrue(a.isFinishing());
        // The static flags are cleared by the rest of the lifecycle through destroy, not by the
        // collapse alone.
        c.pause().stop().destroy();
        assertFalse(CCFloatingPanelActivity.panelShown || AdConfig.panelOpen);
    }

    @Test
    public void intentTilesOpenTheirScreens() {
        CCFloatingPanelActivity a = open();
        // These arrays are parallel by index: each tile opens its screen while the panel stays
        // expanded.
        int[] stay = {R.id.imgControlAirplaneMode, R.id.imgControlCellularNetwork, R.id.imgControlWifi, R.id.loutDndMode};
        String[] stayTo = {"android.settings.WIRELESS_SETTINGS", "android.settings.DATA_ROAMING_SETTINGS",
                Settings.Panel.ACTION_INTERNET_CONNECTIVITY, Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS};
        for (int i = 0; i < stay.length; i++) {
            click(a, stay[i]);
            assertEquals(stayTo[i], target(shadowOf(a).getNextStartedActivity()));
        }
        assertEquals(PanelState.EXPANDED, state(a));
        // These close the panel first.
        int[] close = {R.id.imgControlBattery, R.id.loutScreenMirroring, R.id.imgControlCamera, R.id.loutCalendar,
                R.id.imgControlCalculator, R.id.imgControlTimer, R.id.imgAppSettings};
        String[] closeTo = {"android.intent.action.POWER_USAGE_SUMMARY", "android.settings.WIFI_DISPLAY_SETTINGS",
                MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, Intent.CATEGORY_APP_CALENDAR, Intent.CATEGORY_APP_CALCULATOR,
                AlarmClock.ACTION_SHOW_TIMERS, SplashLaunchActivity.class.getName()};
        // last keeps the final intent, the app-settings one, so its flags can be checked after the
        // loop.
        Intent last = null;
        for (int i = 0; i < close.length; i++) {
            click(a, close[i]);
            assertEquals(closeTo[i], target(last = shadowOf(a).getNextStartedActivity()));
        }
        // App settings restarts the app at its launcher in a fresh task.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with the two flags checks that both are set, whatever other flags the intent
        // carries.
        assertEquals(flags, last.getFlags() & flags);
        // After the tiles that close the panel, the delayed slide-out finishes the activity.
        slideOut();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tilesFallBackWhenTheScreenIsMissing() {
        // checkActivities makes startActivity fail for intents that nothing resolves; only cast
        // settings is registered, so the mirroring tile falls back from Wi-Fi display settings to
        // cast, while the camera tile has no fallback and shows a toast.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.CAST_SETTINGS"), new ResolveInfo());
        CCFloatingPanelActivity a = open();
        click(a, R.id.loutScreenMirroring);
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        click(a, R.id.imgControlCamera);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toggleTilesChangeTheirSetting() {
        // Rotation starts unlocked, do-not-disturb starts off with policy access granted, camera
        // "0" reports a flash unit, and Bluetooth starts off.
        Settings.System.putInt(resolver, ACCELEROMETER_ROTATION, 1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        CameraManager cm = app.getSystemService(CameraManager.class);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cm).addCamera("0", flash);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(false);
        CCFloatingPanelActivity a = open();

        // Rotation lock writes the setting, and the tile follows it through its observer.
        click(a, R.id.loutScreenRotation);
        // Locking rotation writes 0 to the accelerometer setting, and the tile turns selected only
        // through its settings observer.
        assertEquals(0, Settings.System.getInt(resolver, ACCELEROMETER_ROTATION, -1));
        assertTrue(on(a, R.id.loutScreenRotation));
        click(a, R.id.loutDndMode);
        // Tapping do-not-disturb moves the interruption filter from ALL to PRIORITY.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, nm.getCurrentInterruptionFilter());
        click(a, R.id.imgControlFlashlight);
        // The torch on camera "0" is switched on and the tile shows selected.
        assertTrue(shadowOf(cm).getTorchMode("0") && on(a, R.id.imgControlFlashlight));
        // Bluetooth asks for BLUETOOTH_CONNECT first and toggles once it is granted.
        click(a, R.id.imgControlBluetooth);
        // The first tap only requests the permission and leaves Bluetooth off.
        assertFalse(bt.isEnabled());
        assertEquals("android.permission.BLUETOOTH_CONNECT", shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        click(a, R.id.imgControlBluetooth);
        assertTrue(bt.isEnabled());
        // Toggle tiles leave the panel expanded, unlike the tiles that open other apps.
        assertEquals(PanelState.EXPANDED, state(a));
    }

    @Test
    public void slidersWriteAndFollowTheirSetting() {
        CCFloatingPanelActivity a = open();
        CustomSliderVerticalView brightness = a.findViewById(R.id.sliderBrightness);
        CustomSliderVerticalView volume = a.findViewById(R.id.sliderVoiceControl);
        // Touching the middle of the brightness slider sets half of the 0 to 255 range, 127.5, so
        // the delta of 1 accepts either 127 or 128.
        touch(brightness, brightness.getHeight() / 2f);
        assertEquals(128, Settings.System.getInt(resolver, SCREEN_BRIGHTNESS, -1), 1);
        // Writing brightness also switches the brightness mode to manual, which is 0.
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        touch(volume, volume.getHeight() / 5f);
        assertEquals(12, app.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
        // A change made outside the panel reaches the slider through its settings observer once
        // the looper runs.
        Settings.System.putInt(resolver, SCREEN_BRIGHTNESS, 42);
        idle();
        assertEquals(42, brightness.getValue());
    }

    /**
     * There is no idle after these events, so the slider must apply the value while the touch is
     * dispatched.
     */
    private static void touch(View v, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void withoutWriteSettingsAsksAndRegistersOnceGranted() {
        canWrite(false);
        CCFloatingPanelActivity a = open();
        // Without write access, opening the panel starts the system screen for that access, for a
        // result, with this package in the data URI.
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.intent.getAction());
        assertEquals("package:" + app.getPackageName(), ask.intent.getDataString());
        assertEquals(AppConfig.writeSettingsRequestCode, ask.requestCode);
        CustomSliderVerticalView brightness = a.findViewById(R.id.sliderBrightness);
        // Still refused: a toast, and nothing follows the setting.
        shadowOf(a).receiveResult(ask.intent, 0, null);
        assertEquals("Write settings permission is not granted!", ShadowToast.getTextOfLatestToast());
        Settings.System.putInt(resolver, SCREEN_BRIGHTNESS, 42);
        idle();
        // While access is refused no observer is registered, so the slider ignores the outside
        // change and stays at 0.
        assertEquals(0, brightness.getValue());

        canWrite(true);
        // The same result code is delivered again; this time access is allowed, so the panel now
        // registers its observer, which shows that it checks the app op rather than the result
        // code.
        shadowOf(a).receiveResult(ask.intent, 0, null);
        idle();
        assertEquals(42, brightness.getValue());
        Settings.System.putInt(resolver, SCREEN_BRIGHTNESS, 77);
        idle();
        assertEquals(77, brightness.getValue());
    }

    @Test
    public void favouriteTapOpensTheAppAndClosesThePanel() {
        // Favourites are saved as a JSON array of package names; the second icon maps to the
        // second entry, the mail package.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CC_FAV_APPS_LIST",
                "[{\"packageName\":\"com.example.maps\"},{\"packageName\":\"com.example.mail\"}]").commit();
        CCFloatingPanelActivity a = open();
        assertEquals(View.VISIBLE, shown(a, R.id.loutFavApps));
        click(a, R.id.imgFavApps2);
        Intent launch = shadowOf(a).getNextStartedActivity();
        // The launch intent targets the package, with the launcher category and a new task.
        assertEquals("com.example.mail", launch.getPackage());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        slideOut();
        assertTrue(a.isFinishing());
    }

    @Test
    public void receiversUpdateTheStatusBarAndTiles() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The mobile network is removed and Wi-Fi and Bluetooth are off, so the status bar starts
        // with the zero-bar icon and no Wi-Fi icon.
        shadowOf(cm).setNetworkInfo(TYPE_MOBILE, null);
        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        CCFloatingPanelActivity a = open();
        assertEquals(R.drawable.icn_mobile_network_0, drawableId(a, R.id.imgCellularNetwork));
        assertEquals(View.GONE, shown(a, R.id.imgWifi));

        // The setting is written before the broadcast, because the receiver reads the current
        // setting rather than an extra.
        Settings.Global.putInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 1);
        send(a, new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        assertEquals(View.VISIBLE, shown(a, R.id.imgAirplaneMode));
        // A level of 45 on a scale of 50 gives 45 * 100 / 50 = 90%; status 2 is charging, and at
        // 90% the full charging icon is shown.
        send(a, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50).putExtra("status", 2));
        assertEquals("90%", ((TextView) a.findViewById(R.id.txtBatteryPercent)).getText().toString());
        assertEquals(R.drawable.icn_per_100_charging, drawableId(a, R.id.imgBattery));
        // Once mobile is connected, a connectivity broadcast switches the signal icon to full.
        shadowOf(cm).setNetworkInfo(TYPE_MOBILE, connected(TYPE_MOBILE));
        send(a, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(R.drawable.icn_mobile_network_full, drawableId(a, R.id.imgCellularNetwork));
        // The adapter is enabled before the broadcast, and both the status icon and the tile
        // follow it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        send(a, new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertEquals(View.VISIBLE, shown(a, R.id.imgBluetooth));
        assertTrue(on(a, R.id.imgControlBluetooth));
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        send(a, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected(TYPE_WIFI)));
        assertEquals(View.VISIBLE, shown(a, R.id.imgWifi));
        assertTrue(on(a, R.id.imgControlWifi));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        // Do-not-disturb is set to priority outside the panel, and its change broadcast selects
        // the tile.
        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        send(a, new Intent(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED));
        assertTrue(on(a, R.id.loutDndMode));
    }

    /**
     * Receivers registered by the activity get the broadcast only when the main looper runs, so it
     * is idled here.
     */
    private static void send(Activity a, Intent broadcast) {
        a.sendBroadcast(broadcast);
        idle();
    }

    /**
     * A connected NetworkInfo of the given type, for the connectivity shadow and the Wi-Fi
     * broadcast extra.
     */
    private static NetworkInfo connected(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    /**
     * Reads, through the drawable's shadow, the resource id it was inflated from, so icons are
     * compared by resource.
     */
    private static int drawableId(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Creates the service and waits until it listens on the bus (it subscribes on an io thread). */
    private <T extends Service> T listening(Class<T> type) throws Exception {
        // Any subscriber beyond the count taken before creation means the new service is
        // listening.
        int before = busSubscribers();
        ServiceController<T> c = Robolectric.buildService(type).create();
        services.add(c);
        await(() -> busSubscribers() > before);
        return c.get();
    }

    private static int busSubscribers() {
        try {
            // Reflective failures are wrapped in an AssertionError, so this method throws no
            // checked exception and can be called from the BooleanSupplier lambdas passed to
            // await.
            Field f = PublishSubject.class.getDeclaredField("state");
            f.setAccessible(true);
            Object state = f.get(AdRegistry.getEventBus().dispatcher);
            Field list = state.getClass().getDeclaredField("subscribers");
            list.setAccessible(true);
            return ((List<?>) list.get(state)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Polls, idling the main looper, for at most two seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked once before any sleep, so a condition that already holds
        // returns at once; after that, 200 rounds of 10 ms bound the wait.
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 200 && !ok; i++) {
            Thread.sleep(10);
            // Idling each round runs main-thread work that the services post from their background
            // threads.
            idle();
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    /**
     * Opens the panel, taps the screenshot tile and advances 500 ms, after which the tile acts and
     * the panel is finishing.
     */
    private void tapScreenshot() {
        CCFloatingPanelActivity a = open();
        click(a, R.id.imgControlScreenShot);
        slideOut();
        assertTrue(a.isFinishing());
    }

    @Test
    public void screenshotWithServiceOnTakesIt() throws Exception {
        // The secure settings mark accessibility as on and list this app's service after another
        // entry in the colon-separated list, so the check has to find it inside the list.
        Settings.Secure.putInt(resolver, "accessibility_enabled", 1);
        Settings.Secure.putString(resolver, "enabled_accessibility_services",
                "other/x.Y:" + app.getPackageName() + "/" + CCAccessibilityService.class.getName());
        // The service must already be listening on the bus before the tile is tapped, or the
        // request would not reach it.
        CCAccessibilityService service = listening(CCAccessibilityService.class);
        tapScreenshot();
        // The global action is awaited, because the request may reach the service through the bus
        // from another thread.
        await(() -> shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT));
    }

    @Test
    public void screenshotWithServiceOffOpensThePrompt() throws Exception {
        // No enabled-services entry is written, so the accessibility service counts as off; with
        // both services listening, the tap must end in the prompt and not in a screenshot.
        CCAccessibilityService service = listening(CCAccessibilityService.class);
        listening(CCAppService.class);
        tapScreenshot();
        // The one-element array lets the lambda keep the intent it polled, because
        // getNextStartedActivity removes each intent as it returns it.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(AskAccessibilityPermissionActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());
    }

    @Test
    public void promptButtons() {
        AskAccessibilityPermissionActivity a = Robolectric.buildActivity(AskAccessibilityPermissionActivity.class).setup().get();
        // The prompt screen shows its content in a dialog, which is fetched as the latest one
        // shown.
        Dialog d = ShadowDialog.getLatestDialog();
        // Enable without the agree box: a toast, and the prompt stays.
        d.findViewById(R.id.btnEnableAccessibility).performClick();
        assertTrue(d.isShowing());
        assertEquals(app.getString(R.string.msg_agree_accessibility), ShadowToast.getTextOfLatestToast());
        ((CheckBox) d.findViewById(R.id.chkBoxAgree)).setChecked(true);
        d.findViewById(R.id.btnEnableAccessibility).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(a.isFinishing());
        // Not now: the prompt closes and the screen ends, opening nothing.
        AskAccessibilityPermissionActivity b = Robolectric.buildActivity(AskAccessibilityPermissionActivity.class).setup().get();
        Dialog d2 = ShadowDialog.getLatestDialog();
        // Not now dismisses the dialog and finishes the screen without starting any activity.
        d2.findViewById(R.id.btnNotNow).performClick();
        idle();
        assertFalse(d2.isShowing() || shadowOf(b).getNextStartedActivity() != null);
        assertTrue(b.isFinishing());
    }
}

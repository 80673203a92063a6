package panel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.CCFloatingPanelActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.customview.CustomSliderVerticalView;
import com.garlazo.iphone.controlcenter.alarm.ui.customview.panelslidelayout.CustomPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.ads.AdConfig;
import app.services.AppConfig;

/** The control-center panel (issue 4): opening, collapse, tiles, sliders, favourites, status bar. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    private Application app;
    private ContentResolver resolver;
    private int adCount;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        canWrite(true);
        adCount = AdConfig.interstitialCount;
    }

    @After
    public void tearDown() {
        AdConfig.interstitialCount = adCount;
        AdConfig.panelOpen = false;
        CCFloatingPanelActivity.panelShown = false;
    }

    /** Robolectric has no shadow for the write-settings permission; it is this app op. */
    private void canWrite(boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:write_settings", Process.myUid(),
                app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Starts the panel as the handle does. */
    private ActivityController<CCFloatingPanelActivity> open() {
        return created().start().postCreate(null).resume().visible();
    }

    private ActivityController<CCFloatingPanelActivity> created() {
        Intent intent = new Intent(app, CCFloatingPanelActivity.class).putExtra("CONTROL_CENTER_POSITION", "POS_LEFT");
        return Robolectric.buildActivity(CCFloatingPanelActivity.class, intent).create();
    }

    private static void click(CCFloatingPanelActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static PanelState state(CCFloatingPanelActivity a) {
        return ((CustomPanelLayout) a.findViewById(R.id.customPanelLayout)).getPanelState();
    }

    /** What a started intent opens: its component, its selector's category, or its action. */
    private static String target(Intent i) {
        if (i.getComponent() != null) return i.getComponent().getClassName();
        if (i.getSelector() != null) return i.getSelector().getCategories().iterator().next();
        return i.getAction();
    }

    @Test
    public void opensExpandedAndCollapseFinishes() {
        ActivityController<CCFloatingPanelActivity> c = created();
        CCFloatingPanelActivity a = c.get();
        // The whole panel slides in from the handle's edge.
        assertNotNull(((View) a.binding.b).getAnimation());
        c.start().postCreate(null).resume().visible();
        assertTrue(CCFloatingPanelActivity.panelShown && AdConfig.panelOpen);
        assertEquals(PanelState.EXPANDED, state(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.controlCenterFrame).getVisibility());
        // API 28+: the screenshot tile replaces the calculator; no favourites hide their row.
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgControlScreenShot).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.imgControlCalculator).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.loutFavApps).getVisibility());

        a.collapsePanel();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(PanelState.COLLAPSED, state(a));
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertFalse(CCFloatingPanelActivity.panelShown || AdConfig.panelOpen);
    }

    @Test
    public void intentTilesOpenTheirScreens() {
        CCFloatingPanelActivity a = open().get();
        ShadowActivity sa = shadowOf(a);
        // These leave the panel open.
        int[] stay = {R.id.imgControlAirplaneMode, R.id.imgControlCellularNetwork, R.id.imgControlWifi, R.id.loutDndMode};
        String[] stayTo = {"android.settings.WIRELESS_SETTINGS", "android.settings.DATA_ROAMING_SETTINGS",
                Settings.Panel.ACTION_INTERNET_CONNECTIVITY, Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS};
        for (int i = 0; i < stay.length; i++) {
            click(a, stay[i]);
            assertEquals(stayTo[i], target(sa.getNextStartedActivity()));
        }
        assertEquals(PanelState.EXPANDED, state(a));
        // These close the panel first.
        int[] close = {R.id.imgControlBattery, R.id.loutScreenMirroring, R.id.imgControlCamera, R.id.loutCalendar,
                R.id.imgControlCalculator, R.id.imgControlTimer, R.id.imgAppSettings};
        String[] closeTo = {"android.intent.action.POWER_USAGE_SUMMARY", "android.settings.WIFI_DISPLAY_SETTINGS",
                MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, Intent.CATEGORY_APP_CALENDAR, Intent.CATEGORY_APP_CALCULATOR,
                AlarmClock.ACTION_SHOW_TIMERS, SplashLaunchActivity.class.getName()};
        Intent last = null;
        for (int i = 0; i < close.length; i++) {
            click(a, close[i]);
            last = sa.getNextStartedActivity();
            assertEquals(closeTo[i], target(last));
        }
        // App settings restarts the app at its launcher in a fresh task.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, last.getFlags() & flags);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(PanelState.COLLAPSED, state(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void tilesFallBackWhenTheScreenIsMissing() {
        shadowOf(app).checkActivities(true);
        Intent cast = new Intent("android.settings.CAST_SETTINGS");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(cast, new ResolveInfo());
        CCFloatingPanelActivity a = open().get();
        click(a, R.id.loutScreenMirroring);
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        click(a, R.id.imgControlCamera);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toggleTilesChangeTheirSetting() {
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        CameraManager cm = app.getSystemService(CameraManager.class);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cm).addCamera("0", flash);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(false);
        CCFloatingPanelActivity a = open().get();

        // Rotation lock: the tile writes the setting and follows it through its observer.
        click(a, R.id.loutScreenRotation);
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertTrue(a.findViewById(R.id.loutScreenRotation).isSelected());
        click(a, R.id.loutScreenRotation);
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertFalse(a.findViewById(R.id.loutScreenRotation).isSelected());
        // Do not disturb: all <-> priority.
        click(a, R.id.loutDndMode);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, nm.getCurrentInterruptionFilter());
        click(a, R.id.loutDndMode);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
        // Flashlight: the camera with a flash unit.
        click(a, R.id.imgControlFlashlight);
        assertTrue(shadowOf(cm).getTorchMode("0") && a.findViewById(R.id.imgControlFlashlight).isSelected());
        click(a, R.id.imgControlFlashlight);
        assertFalse(shadowOf(cm).getTorchMode("0"));
        // Bluetooth: asks for BLUETOOTH_CONNECT first, toggles once granted.
        click(a, R.id.imgControlBluetooth);
        assertFalse(bt.isEnabled());
        assertEquals("android.permission.BLUETOOTH_CONNECT", shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        click(a, R.id.imgControlBluetooth);
        assertTrue(bt.isEnabled());
        assertEquals(PanelState.EXPANDED, state(a));
    }

    @Test
    public void slidersWriteAndFollowTheirSetting() {
        CCFloatingPanelActivity a = open().get();
        CustomSliderVerticalView brightness = a.findViewById(R.id.sliderBrightness);
        CustomSliderVerticalView volume = a.findViewById(R.id.sliderVoiceControl);
        touch(brightness, brightness.getHeight() / 2f);
        int written = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1);
        assertEquals(128, written, 1);
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        touch(volume, volume.getHeight() / 5f);
        assertEquals(12, app.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));

        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 42);
        ShadowLooper.idleMainLooper();
        assertEquals(42, brightness.getValue());
    }

    private static void touch(View v, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void withoutWriteSettingsAsksAndRegistersOnceGranted() {
        canWrite(false);
        CCFloatingPanelActivity a = open().get();
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.intent.getAction());
        assertEquals("package:" + app.getPackageName(), ask.intent.getDataString());
        assertEquals(AppConfig.requestCodeFifth, ask.requestCode);
        CustomSliderVerticalView brightness = a.findViewById(R.id.sliderBrightness);

        // Still refused: a toast, and nothing follows the setting.
        shadowOf(a).receiveResult(ask.intent, 0, null);
        assertEquals("Write settings permission is not granted!", ShadowToast.getTextOfLatestToast());
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 42);
        ShadowLooper.idleMainLooper();
        assertEquals(0, brightness.getValue());

        canWrite(true);
        shadowOf(a).receiveResult(ask.intent, 0, null);
        ShadowLooper.idleMainLooper();
        assertEquals(42, brightness.getValue());
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 77);
        ShadowLooper.idleMainLooper();
        assertEquals(77, brightness.getValue());
    }

    @Test
    public void favouriteTapOpensTheAppAndClosesThePanel() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CC_FAV_APPS_LIST",
                "[{\"appName\":\"Maps\",\"packageName\":\"com.example.maps\"},"
                        + "{\"appName\":\"Mail\",\"packageName\":\"com.example.mail\"}]").commit();
        CCFloatingPanelActivity a = open().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.loutFavApps).getVisibility());
        click(a, R.id.imgFavApps2);
        Intent launch = shadowOf(a).getNextStartedActivity();
        assertEquals("com.example.mail", launch.getPackage());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(a.isFinishing());
    }

    @Test
    public void receiversUpdateTheStatusBarAndTiles() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        CCFloatingPanelActivity a = open().get();
        assertEquals(R.drawable.icn_mobile_network_0, drawableId(a, R.id.imgCellularNetwork));
        assertEquals(View.GONE, a.findViewById(R.id.imgWifi).getVisibility());
        Settings.Global.putInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 1);
        a.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgAirplaneMode).getVisibility());

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50).putExtra("status", 2);
        a.sendBroadcast(battery);
        ShadowLooper.idleMainLooper();
        assertEquals("90%", ((TextView) a.findViewById(R.id.txtBatteryPercent)).getText().toString());
        assertEquals(R.drawable.icn_per_100_charging, drawableId(a, R.id.imgBattery));

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.icn_mobile_network_full, drawableId(a, R.id.imgCellularNetwork));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        a.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgBluetooth).getVisibility());
        assertTrue(a.findViewById(R.id.imgControlBluetooth).isSelected());

        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        a.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgWifi).getVisibility());
        assertTrue(a.findViewById(R.id.imgControlWifi).isSelected());

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        a.sendBroadcast(new Intent(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertTrue(a.findViewById(R.id.loutDndMode).isSelected());
    }

    private static int drawableId(CCFloatingPanelActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}

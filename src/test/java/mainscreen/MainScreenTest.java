package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.AllSettingsActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAppService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

import app.ads.AdConfig;
import app.services.AppConfig;
import app.services.SettingsPage;
import app.services.WallpaperSource;

/** The main screen's jobs, run from MainActivity's start: switches, rows and the more-apps grid. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;
    private boolean adsEnabled;
    private boolean moreApps;
    private JSONObject extras;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        adsEnabled = AdConfig.isEnabled;
        moreApps = AdConfig.showInHouseMoreApps;
        extras = AdConfig.extras;
        AdConfig.showInHouseMoreApps = false;
        AppConfig.moreAppsList.clear();
        ShadowSettings.setCanDrawOverlays(false);
        prefs().edit().clear().commit();
    }

    @After
    public void tearDown() {
        AdConfig.isEnabled = adsEnabled;
        AdConfig.showInHouseMoreApps = moreApps;
        AdConfig.extras = extras;
        AppConfig.moreAppsList.clear();
        MainActivity.instance = null;
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("pref_control_center", Context.MODE_PRIVATE);
    }

    /** Everything the screen started, in order, with the activities it started for a result. */
    private static Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void enableSwitchAsksOverlayPermissionThenStartsAndStopsService() {
        MainActivity activity = start();
        // Without the permission the screen opens the overlay page at once, for a result.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertEquals("package:" + app.getPackageName(), ask.intent.getDataString());
        assertFalse(activity.binding.switchTurnOn.isOpened());

        activity.binding.switchTurnOn.performClick();
        idle();
        assertTrue(activity.binding.switchTurnOn.isOpened());
        assertTrue(prefs().getBoolean("SHARED_PREFS_CONTROL_CENTER_ON_OFF", false));
        assertNull(shadowOf(app).getNextStartedService());

        // Back from the settings page with the permission: accessibility settings, then the service.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
        idle();
        Intent opened = next(activity);
        while (opened != null && !"android.settings.ACCESSIBILITY_SETTINGS".equals(opened.getAction())) {
            opened = next(activity);
        }
        assertNotNull(opened);
        assertEquals(CCAppService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        activity.binding.switchTurnOn.performClick();
        idle();
        assertFalse(activity.binding.switchTurnOn.isOpened());
        assertFalse(prefs().getBoolean("SHARED_PREFS_CONTROL_CENTER_ON_OFF", true));
        assertEquals(CCAppService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void withPermissionServiceStartsOnlyWhenNotRunning() {
        ShadowSettings.setCanDrawOverlays(true);
        start();
        assertEquals(CCAppService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CCAppService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        start();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void switchesShowSavedStateAndVibrationIsSaved() {
        prefs().edit().putBoolean("SHARED_PREFS_CONTROL_CENTER_ON_OFF", true).commit();
        MainActivity activity = start();
        assertTrue(activity.binding.switchTurnOn.isOpened());
        // Vibration is on while nothing is saved.
        assertTrue(activity.binding.switchVibrateTurnOn.isOpened());

        activity.binding.switchVibrateTurnOn.performClick();
        assertFalse(activity.binding.switchVibrateTurnOn.isOpened());
        assertFalse(prefs().getBoolean("SHARED_PREFS_VIBRATE_ON_OFF", true));

        MainActivity again = start();
        assertFalse(again.binding.switchVibrateTurnOn.isOpened());
        again.binding.switchVibrateTurnOn.performClick();
        assertTrue(again.binding.switchVibrateTurnOn.isOpened());
        assertTrue(prefs().getBoolean("SHARED_PREFS_VIBRATE_ON_OFF", false));
    }

    @Test
    public void rowsOpenBackgroundChooserAndTheFourSettingsPages() {
        MainActivity activity = start();
        while (next(activity) != null) { }

        activity.binding.loutBackground.performClick();
        Intent chooser = next(activity);
        assertEquals(ChooseBackgroundActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(WallpaperSource.FROM_SETTINGS, chooser.getSerializableExtra("APP_WALLPAPER_FROM_TYPE"));

        View[] rows = {activity.binding.loutSetPosition, activity.binding.loutSetSize,
                activity.binding.loutSelectColor, activity.binding.loutSelectApps};
        SettingsPage[] pages = {SettingsPage.SETTINGS_POSITION, SettingsPage.SETTINGS_SIZE,
                SettingsPage.SETTINGS_COLOR, SettingsPage.SETTINGS_ADD_APP};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            Intent page = next(activity);
            assertEquals(AllSettingsActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getSerializableExtra("SETTINGS_PAGE_TYPE"));
        }
    }

    @Test
    public void rateContactShareAndHelpRowsSendTheirIntents() {
        MainActivity activity = start();
        while (next(activity) != null) { }
        String pkg = app.getPackageName();

        activity.binding.loutRateUs.performClick();
        Intent rate = next(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + pkg, rate.getDataString());

        activity.binding.loutContactUs.performClick();
        Intent contact = next(activity);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto:", contact.getDataString());
        assertEquals(activity.getString(R.string.all_in_app_name), contact.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.binding.loutShare.performClick();
        Intent share = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, sent.getStringExtra(Intent.EXTRA_TEXT));

        activity.binding.loutPrivacyPolicy.performClick();
        Intent help = next(activity);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(AppConfig.helpPageUrl, help.getDataString());
    }

    @Test
    public void moreAppsGridFromExtrasOpensStorePage() throws Exception {
        AdConfig.showInHouseMoreApps = true;
        AdConfig.extras = new JSONObject("{\"IN_HOUSE_ADS_INFO\":{\"MORE_APPS_ADS_LIST\":["
                + "{\"APP_ADS_PACKAGE_NAME\":\"org.example.one\",\"APP_ADS_TITLE_NAME\":\"One\",\"APP_ADS_ICON_URL\":\"https://icon.invalid/1\"},"
                + "{\"APP_ADS_PACKAGE_NAME\":\"org.example.two\",\"APP_ADS_TITLE_NAME\":\"Two\",\"APP_ADS_ICON_URL\":\"https://icon.invalid/2\"}]}}");
        MainActivity activity = start();
        while (next(activity) != null) { }
        assertEquals(View.VISIBLE, activity.binding.loutMoreApps.getVisibility());
        RecyclerView grid = activity.binding.rvMoreAppsAdsList;
        assertEquals(2, grid.getAdapter().getItemCount());

        RecyclerView.ViewHolder second = grid.findViewHolderForAdapterPosition(1);
        assertEquals("Two", ((android.widget.TextView) second.itemView.findViewById(R.id.txtAppName)).getText().toString());
        second.itemView.findViewById(R.id.cardLout).performClick();
        Intent store = next(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.example.two", store.getDataString());

        // A second start does not add the promoted apps again; with the flag off the grid is hidden.
        assertEquals(2, start().binding.rvMoreAppsAdsList.getAdapter().getItemCount());
        AdConfig.showInHouseMoreApps = false;
        assertEquals(View.GONE, start().binding.loutMoreApps.getVisibility());
    }
}

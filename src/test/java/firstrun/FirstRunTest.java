/*
 * Drives the app's first-run screens end to end under Robolectric: each test starts a screen from
 * the intent the previous screen sent, clicks through it, and then checks the next intent, the
 * saved preferences, any dialogs and the static AdConfig flags. setUp sets the device manufacturer
 * and saves the AdConfig statics that the screens change. tearDown puts those statics back and
 * resets the remote-config defaults, so no test's values reach the next one. The helpers wrap the
 * paused main looper: start builds an activity and idles, launch also runs out the splash timeout,
 * and assertStarts takes the next started activity off the application's queue and checks that the
 * sender finished.
 */
package firstrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.AppPermissionActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.IntroActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.SplashLaunchActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdConfig;
import app.services.AppConfig;
import app.services.WallpaperSource;

/**
 * The first-run screens, each started from the intent the screen before it sent. The
 * device is a Xiaomi one throughout: app.services.DeviceBrand reads Build.MANUFACTURER once per
 * sandbox, and only the permission screen's MIUI step reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * The tests compare this array, in this exact order, with what the permission screen requests
     * in one batch, so reordering either side fails that assert. Granting the same array lets
     * later Allow taps move past the runtime step.
     */
    private static final String[] RUNTIME = {"android.permission.CAMERA",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS"};

    private Application app;
    /**
     * These hold the AdConfig statics as they were before the test. The statics outlive any
     * activity, so tearDown writes these values back.
     */
    private boolean forceUpdate;
    private String versionName;
    private boolean adsInitialized;
    private boolean showApplyButton;

    @Before
    public void setUp() {
        // This must run before any activity is built, so that the permission screen's extra dialog
        // step appears in the tests that reach it.
        ShadowBuild.setManufacturer("Xiaomi");
        app = RuntimeEnvironment.getApplication();
        forceUpdate = AdConfig.isForceUpdate;
        versionName = AdConfig.versionName;
        adsInitialized = AdConfig.adsInitialized;
        showApplyButton = AdConfig.showApplyButton;
        // Each test starts from the same point: no forced update, the ad SDK not started (the
        // first test asserts that it becomes true), and the Get started or Apply button shown
        // rather than the done icon.
        AdConfig.isForceUpdate = false;
        AdConfig.adsInitialized = false;
        AdConfig.showApplyButton = true;
    }

    @After
    public void tearDown() {
        AdConfig.isForceUpdate = forceUpdate;
        // versionName is restored even though setUp never resets it, because the force-update test
        // lets the splash overwrite it with the remote value.
        AdConfig.versionName = versionName;
        AdConfig.adsInitialized = adsInitialized;
        AdConfig.showApplyButton = showApplyButton;
        // Reloads the defaults from the XML resource, which undoes the value launchWithAppDetails
        // wrote straight into the defaults map.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.default_remote_config);
    }

    private static void idle() {
        // Runs every task queued on the paused main looper now. Clicks and activity starts post
        // work that would otherwise not run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the launcher's splash delay out. */
    private static void splashDelay() {
        // Advances the looper clock by AdConfig.timeoutMillis, so splash work posted up to that
        // far ahead runs before the caller reads the next started activity.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(AdConfig.timeoutMillis));
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. This is the file where the screens save the intro, dialog and
        // wallpaper keys.
        return app.getSharedPreferences("pref_control_center", 0);
    }

    private Intent nextStarted() {
        // Removes and returns the oldest activity intent started through the application, or null
        // when none is left, so each call sees a different start.
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible in order. Idling afterwards
        // runs what those callbacks posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private SplashLaunchActivity launch() {
        // The intent comes from the manifest's launcher entry, so the assert below also checks
        // that the splash screen is the declared entry point.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashLaunchActivity.class.getName(), launcher.getComponent().getClassName());
        SplashLaunchActivity splash = start(SplashLaunchActivity.class, launcher);
        // The splash hands off only after its delay, so without this step assertStarts would find
        // nothing queued.
        splashDelay();
        return splash;
    }

    /** from started screen and finished; returns the intent it sent */
    private Intent assertStarts(Class<?> screen, Activity from) {
        // Consuming the intent here means a second call checks a later start rather than the same
        // one again.
        Intent next = nextStarted();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The sender must have closed itself after handing off; otherwise the back stack would
        // still hold it.
        assertTrue(from.isFinishing());
        return next;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void allow(AppPermissionActivity perm) {
        // Clears intents queued by earlier steps, so a later nextStarted call sees only what this
        // tap started.
        shadowOf(app).clearNextStartedActivities();
        click(perm, R.id.btnAllow);
    }

    private static View tile(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so the
        // list must already be laid out or this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firstLaunchGoesThroughIntroPermissionsAndChooserToMain() {
        // With fresh preferences the intro has not been shown, so the splash goes to the intro,
        // and the consent it runs starts the ad SDK.
        Intent intent = assertStarts(IntroActivity.class, launch());
        assertTrue("consent allowed ads, so the ad SDK starts", AdConfig.adsInitialized);

        IntroActivity intro = start(IntroActivity.class, intent);
        ViewPager2 pager = (ViewPager2) intro.binding.f;
        // The box must be ticked first; without it, Continue only shows a toast, as the
        // privacy-checkbox test shows.
        click(intro, R.id.chkPrivacyPolicy);
        // Clicked without idling, so the consent work is still queued and the progress dialog can
        // be seen while it is showing.
        intro.findViewById(R.id.btnContinue).performClick();
        assertTrue("page 0 waits for consent behind a progress dialog",
                intro.progressDialogHelper.dialog.isShowing());
        idle();
        assertFalse(intro.progressDialogHelper.dialog.isShowing());
        // Idling finished the consent, closed the dialog and moved from page 0 to page 1. Two more
        // taps reach page 3, and a tap there saves the intro flag and leaves.
        assertEquals(1, pager.getCurrentItem());
        click(intro, R.id.btnContinue);
        click(intro, R.id.btnContinue);
        assertEquals(3, pager.getCurrentItem());
        click(intro, R.id.btnContinue);
        assertTrue(prefs().getBoolean("is_intro_screen_shown", false));
        AppPermissionActivity perm = start(AppPermissionActivity.class, assertStarts(AppPermissionActivity.class, intro));
        ShadowActivity shadowPerm = shadowOf(perm);
        // write settings: by the permission alone (Robolectric's app ops allow it by default)
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // each tap on Allow takes one step: runtime permissions, write settings, overlay, MIUI
        allow(perm);
        // The first Allow tap asks for the three runtime permissions together, under the app's
        // request code, and the shadow records the request.
        ShadowActivity.PermissionsRequest request = shadowPerm.getLastRequestedPermission();
        assertEquals(AppConfig.permissionsRequestCode, request.requestCode);
        assertEquals(Arrays.asList(RUNTIME), Arrays.asList(request.requestedPermissions));
        // Discarding this start first means the null check below passes only if the tap started
        // nothing else.
        shadowPerm.getNextStartedActivityForResult(); // the permission request itself
        assertNull("a tap that asks for permissions goes no further", shadowPerm.getNextStartedActivityForResult());
        // Once the runtime permissions are held, the next tap moves on to the write-settings page.
        shadowOf(app).grantPermissions(RUNTIME);
        allow(perm);
        ShadowActivity.IntentForResult step = shadowPerm.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, step.intent.getAction());
        // Granting write settings makes the following tap skip that page and open the overlay
        // page.
        shadowOf(app).grantPermissions("android.permission.WRITE_SETTINGS");
        allow(perm);
        step = shadowPerm.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, step.intent.getAction());
        // Only the overlay page carries a request code that the test checks; the write-settings
        // step checks the action alone.
        assertEquals(AppConfig.overlayRequestCode, step.requestCode);
        // With the overlay permission granted, the next tap reaches the last step, the
        // manufacturer dialog.
        ShadowSettings.setCanDrawOverlays(true);
        allow(perm);
        Dialog mi = ShadowDialog.getLatestDialog();
        assertTrue("a Xiaomi device gets the MIUI dialog", mi != null && mi.isShowing());
        // Cancel closes the dialog, saves the don't-show flag as false and lets the flow continue
        // to the chooser.
        mi.findViewById(R.id.btnCancel).performClick();
        idle();
        // The default is true, so the assert passes only if false was actually written, not when
        // the key is missing.
        assertFalse(prefs().getBoolean("prefs_mi_dialog_shown", true));
        intent = assertStarts(ChooseBackgroundActivity.class, perm);
        // The chooser is told that it was opened from first run, which gives its button the Get
        // started label.
        assertEquals(WallpaperSource.FROM_SPLASH, intent.getSerializableExtra("APP_WALLPAPER_FROM_TYPE"));

        ChooseBackgroundActivity chooser = start(ChooseBackgroundActivity.class, intent);
        Button getStarted = (Button) chooser.binding.btnGetStarted;
        assertEquals(chooser.getString(R.string.get_started), getStarted.getText().toString());
        RecyclerView list = (RecyclerView) chooser.binding.rvWallpaperList;
        // The list holds eight wallpapers, and index 2 is selected while no position is saved. Get
        // started saves that index.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(2, chooser.selectedIndex);
        getStarted.performClick();
        idle();
        assertEquals(2, prefs().getInt("app_wallpaper_pos", -1));
        // MainActivity stays open, which ends the flow.
        assertFalse(start(MainActivity.class, assertStarts(MainActivity.class, chooser)).isFinishing());
    }

    @Test
    public void laterLaunchGoesToPermissionsWhileOneIsMissingElseToMain() {
        // The intro is marked as seen, so each launch skips it and goes by permissions alone.
        prefs().edit().putBoolean("is_intro_screen_shown", true).commit();
        // Runtime permissions are missing, so the launch goes to the permission screen.
        assertStarts(AppPermissionActivity.class, launch());
        shadowOf(app).grantPermissions(RUNTIME);
        // The runtime permissions are held but the overlay permission is not, which still leads to
        // the permission screen.
        assertStarts(AppPermissionActivity.class, launch());
        ShadowSettings.setCanDrawOverlays(true);
        // With both permissions held, the launch goes straight to the main screen.
        assertStarts(MainActivity.class, launch());
    }

    @Test
    public void introNeedsThePrivacyCheckboxAndLinksToHelp() {
        // A null intent starts the intro directly, without going through the splash.
        IntroActivity intro = start(IntroActivity.class, null);
        click(intro, R.id.btnContinue);
        assertEquals(intro.getString(R.string.msg_accept_privacy_policy), ShadowToast.getTextOfLatestToast());
        // progressDialogHelper stays null until consent is requested, so null proves that the
        // consent step never began.
        assertNull("no consent dialog before the box is ticked", intro.progressDialogHelper);
        assertEquals(0, ((ViewPager2) intro.binding.f).getCurrentItem());
        assertNull(nextStarted());
        // The policy text opens the help page in a viewer, even while the box is not ticked.
        click(intro, R.id.txtPrivacyPolicy);
        Intent help = nextStarted();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(AppConfig.helpPageUrl, help.getDataString());
    }

    @Test
    public void miuiDialogAllowSavesDontShowAgainAndOpensTheMiuiEditor() {
        // Everything is granted up front, so the first Allow tap goes straight to the manufacturer
        // dialog.
        shadowOf(app).grantPermissions(RUNTIME);
        ShadowSettings.setCanDrawOverlays(true);
        AppPermissionActivity perm = start(AppPermissionActivity.class, null);
        allow(perm);
        Dialog mi = ShadowDialog.getLatestDialog();
        assertTrue("a Xiaomi device gets the MIUI dialog", mi != null && mi.isShowing());
        ((CheckBox) mi.findViewById(R.id.chkBoxShowAgain)).setChecked(true);
        // Allow with the box ticked saves the don't-show flag as true, closes the dialog and opens
        // the permission editor for this package, while the permission screen stays open.
        mi.findViewById(R.id.btnAllowPermission).performClick();
        idle();
        assertFalse(mi.isShowing());
        assertTrue(prefs().getBoolean("prefs_mi_dialog_shown", false));
        Intent editor = nextStarted();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", editor.getAction());
        assertEquals(app.getPackageName(), editor.getStringExtra("extra_pkgname"));
        assertFalse(perm.isFinishing());
        // back from the editor, Allow goes on to the chooser without the dialog
        allow(perm);
        // The latest dialog is still the one from before, which proves the second tap showed none
        // because the flag is saved.
        assertEquals(mi, ShadowDialog.getLatestDialog());
        assertStarts(ChooseBackgroundActivity.class, perm);
    }

    @Test
    public void chooserFromSettingsShowsSavedSelectionAndDoneReturnsTheTappedOne() {
        // The saved position 1 should show as checked when the chooser opens from settings.
        prefs().edit().putInt("app_wallpaper_pos", 1).commit();
        Intent intent = new Intent(app, ChooseBackgroundActivity.class)
                .putExtra("APP_WALLPAPER_FROM_TYPE", WallpaperSource.FROM_SETTINGS);
        AdConfig.showApplyButton = false; // the remote config's choice: the toolbar's done icon instead
        ChooseBackgroundActivity chooser = start(ChooseBackgroundActivity.class, intent);
        Button apply = (Button) chooser.binding.btnGetStarted;
        assertEquals(chooser.getString(R.string.apply), apply.getText().toString());
        // From settings the button reads Apply, but with showApplyButton false it is hidden and
        // the toolbar's done icon is shown instead.
        assertEquals(View.GONE, apply.getVisibility());
        assertEquals(View.VISIBLE, chooser.doneIcon.getVisibility());
        RecyclerView list = (RecyclerView) chooser.binding.rvWallpaperList;
        // Nothing lays out the list by itself here. Measuring and laying it out at 1080x600 binds
        // the first tiles, so tile() can find their view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        assertEquals(View.VISIBLE, tile(list, 1).findViewById(R.id.imgChecked).getVisibility());
        assertEquals(View.GONE, tile(list, 0).findViewById(R.id.imgChecked).getVisibility());
        // Tapping tile 0 moves the selection in memory only; the preference changes when done is
        // tapped.
        tile(list, 0).findViewById(R.id.loutMain).performClick();
        idle();
        assertEquals(0, chooser.selectedIndex);
        chooser.doneIcon.performClick();
        idle();
        assertEquals(0, prefs().getInt("app_wallpaper_pos", -1));
        assertTrue(chooser.isFinishing());
        // Opened from settings, the chooser returns RESULT_OK with a flag that asks the caller to
        // apply the wallpaper, and starts no screen of its own.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertTrue(shadowOf(chooser).getResultIntent().getBooleanExtra("IS_NEED_APPLY_WALLPAPER", false));
        assertNull(nextStarted());
    }

    @Test
    public void forceUpdateDialogShowsForAnotherVersionAndOpensTheStore() throws Exception {
        // same version: the launch goes on
        assertStarts(IntroActivity.class, launchWithAppDetails("{\"IS_FORCE_UPDATE\":true,\"LATEST_APP_VERSION\":\"1.0\"}"));
        // another version: only the update dialog
        AdConfig.adsInitialized = false;
        // Force update is on and the version differs from the one the previous launch accepted, so
        // the splash stops at the dialog: versionName takes the remote value, nothing starts, the
        // splash stays open and consent is never asked.
        SplashLaunchActivity splash = launchWithAppDetails("{\"IS_FORCE_UPDATE\":true,\"LATEST_APP_VERSION\":\"2.5\"}");
        assertEquals("2.5", AdConfig.versionName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.txtUpdateMessage)).getText().toString().contains("2.5"));
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
        assertFalse("no consent asked, no ad SDK", AdConfig.adsInitialized);
        // Update closes the dialog, opens the store page for this package and finishes the splash.
        dialog.findViewById(R.id.btnUpdate).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(splash.isFinishing());
    }

    /**
     * Launches with the remote config serving the given APPLICATION_DETAILS_PARAMS: the launcher
     * sets the defaults in onCreate, and its fetch is answered on the main looper, so the value is
     * put in the stand-in's defaults between the two (a real fetch would bring it from the server).
     */
    @SuppressWarnings("unchecked")
    private SplashLaunchActivity launchWithAppDetails(String json) throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // create() alone runs onCreate, where the launcher sets the remote-config defaults. The
        // rest of the lifecycle waits until the map has been changed.
        ActivityController<SplashLaunchActivity> controller =
                Robolectric.buildActivity(SplashLaunchActivity.class, launcher).create();
        // Reflection reaches the private defaults map of FirebaseRemoteConfig. getDeclaredField
        // throws NoSuchFieldException if the class on the test classpath has no field with this
        // name.
        Field defaults = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        defaults.setAccessible(true);
        ((Map<String, String>) defaults.get(FirebaseRemoteConfig.getInstance())).put("APPLICATION_DETAILS_PARAMS", json);
        // Runs the lifecycle steps setup() would have run, then idles for the fetch callback and
        // for the splash delay.
        controller.start().postCreate(null).resume().visible();
        idle();
        splashDelay();
        return controller.get();
    }
}

/*
 * Exercises MainActivity under Robolectric: the enable and vibration switches together with the
 * overlay permission and CCAppService, the rows that open other screens or send intents, the
 * more-apps grid filled from AdConfig.extras, and the back button with its rating sheet. setUp
 * saves the AdConfig statics the screen reads, clears the static promoted-apps list, denies the
 * overlay permission and wipes both preference files, so every test starts like a fresh install
 * with the switch off. tearDown restores those statics and nulls MainActivity.instance. The
 * helpers idle the main looper and read back started activities, started services and the sheet's
 * views.
 */
package mainscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.ads.AdConfig;
import app.services.AppConfig;
import app.services.SettingsPage;
import app.services.WallpaperSource;

/**
 * The main screen's jobs, run from MainActivity's start: switches, rows, the more-apps grid, back
 * and the rating sheet it shows (RatingDialog, RateClickListener, RatingChangeListener, RatePrefs).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;
    /**
     * These hold the AdConfig values from before the test. The tests overwrite them, so tearDown
     * puts these back.
     */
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
        // The list is static, so without clearing it one test's promoted apps would carry over
        // into the grid of the next.
        AppConfig.moreAppsList.clear();
        // With the overlay permission denied, turning the switch on has to go through the settings
        // page.
        ShadowSettings.setCanDrawOverlays(false);
        // Both files are wiped, so the switch, vibration and rating state start unsaved in every
        // test.
        prefs().edit().clear().commit();
        rate().edit().clear().commit();
    }

    @After
    public void tearDown() {
        AdConfig.isEnabled = adsEnabled;
        AdConfig.showInHouseMoreApps = moreApps;
        AdConfig.extras = extras;
        AppConfig.moreAppsList.clear();
        // MainActivity.instance is static, so it is nulled here and no test's activity stays
        // referenced into the next test.
        MainActivity.instance = null;
    }

    private MainActivity start() {
        // Builds the screen with no intent and takes it through setup() to visible; idling runs
        // what onCreate and onResume posted.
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

    private static Intent next(MainActivity activity) {
        // Reads the activity's own queue of started intents, which is where the screen's
        // startActivity calls are recorded.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String nextService() {
        Intent started = shadowOf(app).getNextStartedService();
        // Returns the class name of the oldest service start not yet consumed, or null when none
        // is left.
        return started == null ? null : started.getComponent().getClassName();
    }

    /** The screen started, with what it started on its way up taken off the list. */
    private MainActivity shown() {
        MainActivity activity = start();
        // The empty loop drains every intent the screen started on creation, so tests see only the
        // starts caused by their own clicks.
        while (next(activity) != null) { }
        return activity;
    }

    private SharedPreferences rate() {
        // The rating sheet keeps its own preference file, separate from pref_control_center.
        return app.getSharedPreferences("RATE", Context.MODE_PRIVATE);
    }

    /** Back, as the user presses it; returns the latest sheet. */
    private static Dialog back(MainActivity activity) {
        // Returns the latest dialog even when this press showed none, so callers compare identity
        // to tell whether a new sheet appeared.
        activity.onBackPressed();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    private static int emoji(Dialog sheet) {
        // Gives the resource id the emoji drawable was created from, so the picture for a star
        // count can be compared with a drawable constant.
        return shadowOf(((ImageView) sheet.findViewById(R.id.rate_emoji)).getDrawable()).getCreatedFromResId();
    }

    private static void stars(Dialog sheet, float n) {
        ((RatingBar) sheet.findViewById(R.id.rtb)).setRating(n);
        // Idling lets the rating-change listener update the button text, the title and the emoji
        // before the test reads them.
        idle();
    }

    private static void click(Dialog sheet, int id) {
        sheet.findViewById(id).performClick();
        idle();
    }

    @Test
    public void enableSwitchAsksOverlayPermissionThenStartsAndStopsService() {
        MainActivity activity = start();
        // With the switch off the screen asks nothing and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // With the switch saved off, the screen starts showing it closed.
        assertFalse(activity.binding.switchTurnOn.isOpened());

        // Without the permission turning it on opens the overlay page, for a result.
        activity.binding.switchTurnOn.performClick();
        // The switch opens and saves true even before the permission is granted. The overlay page
        // opens for this package, and no service starts yet.
        idle();
        assertTrue(activity.binding.switchTurnOn.isOpened());
        assertTrue(prefs().getBoolean("SHARED_PREFS_CONTROL_CENTER_ON_OFF", false));
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertEquals("package:" + app.getPackageName(), ask.intent.getDataString());
        assertNull(nextService());

        // Back without the permission: the page is not opened again.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result without the permission does not reopen the page and starts no
        // service.
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(nextService());

        // Back from the settings page with the permission: accessibility settings, then the service.
        ShadowSettings.setCanDrawOverlays(true);
        // The result code alone does not decide the outcome; the permission is now granted, so the
        // screen goes on.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
        idle();
        // The screen may start other activities first, so the loop skips them until accessibility
        // settings appears. If that intent never comes, the loop throws NullPointerException.
        Intent opened = next(activity);
        while (!"android.settings.ACCESSIBILITY_SETTINGS".equals(opened.getAction())) {
            opened = next(activity);
        }
        assertEquals(CCAppService.class.getName(), nextService());

        // Turning the switch off saves false and stops CCAppService.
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
        // The permission is held, but the switch is saved off, so no service starts.
        assertNull("not while the switch is saved off", nextService());
        prefs().edit().putBoolean("SHARED_PREFS_CONTROL_CENTER_ON_OFF", true).commit();
        start();
        // Once the switch is saved on, each screen start starts the service exactly once, and the
        // second null check rules out a duplicate.
        assertEquals(CCAppService.class.getName(), nextService());
        assertNull(nextService());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CCAppService.class);
        // With ActivityManager reporting CCAppService as running, a new screen start leaves it
        // alone.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        start();
        assertNull(nextService());
    }

    @Test
    public void switchesShowSavedStateAndVibrationIsSaved() {
        prefs().edit().putBoolean("SHARED_PREFS_CONTROL_CENTER_ON_OFF", true).commit();
        MainActivity activity = start();
        // The enable switch reflects the saved true when the screen opens.
        assertTrue(activity.binding.switchTurnOn.isOpened());
        // Vibration is on while nothing is saved.
        assertTrue(activity.binding.switchVibrateTurnOn.isOpened());

        // One tap flips vibration off and saves false immediately, with no idle needed, and a
        // fresh screen reads that saved value.
        activity.binding.switchVibrateTurnOn.performClick();
        assertFalse(activity.binding.switchVibrateTurnOn.isOpened());
        assertFalse(prefs().getBoolean("SHARED_PREFS_VIBRATE_ON_OFF", true));

        assertFalse(start().binding.switchVibrateTurnOn.isOpened());
    }

    @Test
    public void rowsOpenBackgroundChooserAndTheFourSettingsPages() {
        MainActivity activity = shown();

        // The background row opens the chooser marked as coming from settings, which selects the
        // chooser's Apply path.
        activity.binding.loutBackground.performClick();
        Intent chooser = next(activity);
        assertEquals(ChooseBackgroundActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(WallpaperSource.FROM_SETTINGS, chooser.getSerializableExtra("APP_WALLPAPER_FROM_TYPE"));

        View[] rows = {activity.binding.loutSetPosition, activity.binding.loutSetSize,
                activity.binding.loutSelectColor, activity.binding.loutSelectApps};
        SettingsPage[] pages = {SettingsPage.SETTINGS_POSITION, SettingsPage.SETTINGS_SIZE,
                SettingsPage.SETTINGS_COLOR, SettingsPage.SETTINGS_ADD_APP};
        // Rows and pages are paired by index: each tap opens AllSettingsActivity with the matching
        // page enum.
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            Intent page = next(activity);
            assertEquals(AllSettingsActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getSerializableExtra("SETTINGS_PAGE_TYPE"));
        }
    }

    @Test
    public void rateContactShareAndHelpRowsSendTheirIntents() {
        MainActivity activity = shown();
        String pkg = app.getPackageName();

        // Rate us opens this package's store page as a web address.
        activity.binding.loutRateUs.performClick();
        Intent rate = next(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + pkg, rate.getDataString());

        // Contact us sends a mailto intent to the support address. The subject is built from the
        // app name, and the body carries the version text.
        activity.binding.loutContactUs.performClick();
        Intent contact = next(activity);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertArrayEquals(new String[]{AppConfig.supportEmail}, contact.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Send feedback for " + activity.getString(R.string.all_in_app_name), contact.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Version : 2.0", contact.getStringExtra(Intent.EXTRA_TEXT));

        // Share wraps a plain-text intent in a chooser. Its text ends with this package's store
        // link.
        activity.binding.loutShare.performClick();
        Intent share = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + pkg));

        // The privacy row opens the same help page as the intro's link.
        activity.binding.loutPrivacyPolicy.performClick();
        Intent help = next(activity);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(AppConfig.helpPageUrl, help.getDataString());
    }

    @Test
    public void moreAppsGridFromExtrasOpensStorePage() throws Exception {
        AdConfig.showInHouseMoreApps = true;
        // Icons without an address: Glide fails quietly and nothing reaches the network.
        String item = "{'APP_ADS_PACKAGE_NAME':'org.example.%s','APP_ADS_TITLE_NAME':'%s','APP_ADS_ICON_URL':''}";
        // The extras carry two promoted apps under IN_HOUSE_ADS_INFO, MORE_APPS_ADS_LIST. The
        // org.json parser accepts the single quotes used here.
        AdConfig.extras = new JSONObject("{'IN_HOUSE_ADS_INFO':{'MORE_APPS_ADS_LIST':["
                + String.format(item, "one", "One") + "," + String.format(item, "two", "Two") + "]}}");
        MainActivity activity = shown();
        // With the flag on and the list filled, the more-apps section is visible with one tile per
        // app.
        assertEquals(View.VISIBLE, activity.binding.loutMoreApps.getVisibility());
        RecyclerView grid = activity.binding.rvMoreAppsAdsList;
        assertEquals(2, grid.getAdapter().getItemCount());

        // Position 1 is the second app. Tapping its card opens a market address built from that
        // app's package.
        RecyclerView.ViewHolder second = grid.findViewHolderForAdapterPosition(1);
        assertEquals("Two", ((TextView) second.itemView.findViewById(R.id.txtAppName)).getText().toString());
        second.itemView.findViewById(R.id.cardLout).performClick();
        Intent store = next(activity);
        assertEquals("market://details?id=org.example.two", store.getDataString());

        // A second start does not add the promoted apps again; with the flag off the grid is hidden.
        assertEquals(2, start().binding.rvMoreAppsAdsList.getAdapter().getItemCount());
        // With the flag off, the whole section is hidden whatever the extras hold.
        AdConfig.showInHouseMoreApps = false;
        assertEquals(View.GONE, start().binding.loutMoreApps.getVisibility());
    }

    @Test
    public void fourStarsGoToStoreAndEndTheSheet() {
        MainActivity activity = shown();
        // While the user has not rated, the first back press shows the rating sheet instead of
        // leaving.
        Dialog sheet = back(activity);
        assertTrue(sheet.isShowing());
        assertFalse(activity.isFinishing());
        // Four stars switch the button to the store label and choose the four-star emoji.
        stars(sheet, 4f);
        assertEquals(activity.getString(R.string.lib_rate_btn_go_market), text(sheet, R.id.lib_rate_button));
        assertEquals(R.drawable.lib_rate_emoji_star_4, emoji(sheet));

        // At four stars the button opens the store page, closes the sheet and saves IS_SHOWN, so
        // back never shows the sheet again.
        click(sheet, R.id.lib_rate_button);
        Intent store = next(activity);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                store.getDataString());
        assertFalse(sheet.isShowing());
        assertTrue(rate().getBoolean("IS_SHOWN", false));

        // Rated once: back shows no sheet any more.
        assertEquals(sheet, back(activity));
    }

    @Test
    public void fewerStarsGoToFeedbackFormThenEmail() {
        MainActivity activity = shown();
        Dialog sheet = back(activity);
        // No stars: a toast, and the star step stays.
        click(sheet, R.id.lib_rate_button);
        assertEquals("Please select stars for your feedback!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.loutRateStar).getVisibility());

        // Two stars give the rate label, the oh-no title and the two-star emoji.
        stars(sheet, 2f);
        assertEquals(activity.getString(R.string.lib_rate_btn_rate), text(sheet, R.id.lib_rate_button));
        assertEquals(activity.getString(R.string.lib_rate_oh_no), text(sheet, R.id.rate_result_title));
        assertEquals(R.drawable.lib_rate_emoji_star_2, emoji(sheet));
        // Below four stars the button swaps to the feedback form and starts nothing.
        click(sheet, R.id.lib_rate_button);
        assertEquals(View.GONE, sheet.findViewById(R.id.loutRateStar).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.loutFeedback).getVisibility());
        assertNull(next(activity));

        // Empty feedback gives a toast and leaves the sheet open.
        click(sheet, R.id.lib_feedback_button);
        assertEquals("Please enter your feedback!", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        ((EditText) sheet.findViewById(R.id.et_feedback)).setText("too dark");
        // The text is mailed to support through a chooser with "Feedback: " in front of it. The
        // sheet then closes and counts as rated.
        click(sheet, R.id.lib_feedback_button);
        Intent chooser = next(activity);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(AppConfig.supportEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback: too dark", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(sheet.isShowing());
        assertTrue(rate().getBoolean("IS_SHOWN", false));
    }

    @Test
    public void laterKeepsSheetComingAndExitFinishes() {
        MainActivity activity = shown();
        Dialog sheet = back(activity);
        // Later closes the sheet and saves RATE_LATER with a display time, but leaves IS_SHOWN
        // false, so the sheet keeps coming.
        click(sheet, R.id.btnCancel);
        assertFalse(sheet.isShowing());
        assertTrue(rate().getBoolean("RATE_LATER", false));
        assertTrue(rate().getLong("DISPLAYED_TIME", 0) > 0);
        assertFalse(rate().getBoolean("IS_SHOWN", false));

        // The next back press builds a new dialog, and its Exit closes it and finishes the
        // activity without marking the app as rated.
        Dialog again = back(activity);
        assertNotSame(sheet, again);
        assertTrue(again.isShowing());
        click(again, R.id.btnExit);
        assertFalse(again.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(rate().getBoolean("IS_SHOWN", false));
    }

    @Test
    public void afterRatingTwoBacksWithinTwoSecondsLeave() {
        // Once the user has rated, back uses the double-press exit instead of the sheet.
        rate().edit().putBoolean("IS_SHOWN", true).commit();
        MainActivity activity = shown();
        back(activity);
        assertFalse(activity.isFinishing());
        // The first press is forgotten after two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        back(activity);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.msg_back_exit), ShadowToast.getTextOfLatestToast());
        // 1500 ms later the clock is still inside the window, so this press finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        back(activity);
        assertTrue(activity.isFinishing());
    }
}

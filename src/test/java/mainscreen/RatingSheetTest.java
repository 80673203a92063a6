package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdConfig;
import app.services.AppConfig;

/** Back on the main screen and the rating sheet it shows (RatingDialog and its listeners). */
@RunWith(RobolectricTestRunner.class)
public class RatingSheetTest {

    private MainActivity activity;
    private boolean adsEnabled;

    @Before
    public void setUp() {
        adsEnabled = AdConfig.isEnabled;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        rate().edit().clear().commit();
    }

    @After
    public void tearDown() {
        AdConfig.isEnabled = adsEnabled;
        MainActivity.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences rate() {
        return activity.getSharedPreferences("RATE", Context.MODE_PRIVATE);
    }

    /** Back, as the user presses it; returns the sheet it shows. */
    private Dialog back() {
        activity.onBackPressed();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    private static int emoji(Dialog sheet) {
        return shadowOf(((ImageView) sheet.findViewById(R.id.rate_emoji)).getDrawable()).getCreatedFromResId();
    }

    private static void stars(Dialog sheet, float n) {
        ((RatingBar) sheet.findViewById(R.id.rtb)).setRating(n);
        idle();
    }

    private static void click(Dialog sheet, int id) {
        sheet.findViewById(id).performClick();
        idle();
    }

    @Test
    public void fourStarsOrMoreGoToStoreAndEndTheSheet() {
        Dialog sheet = back();
        assertTrue(sheet.isShowing());
        assertFalse(activity.isFinishing());
        stars(sheet, 5f);
        assertEquals(activity.getString(R.string.lib_rate_btn_go_market), text(sheet, R.id.lib_rate_button));
        assertEquals(activity.getString(R.string.lib_rate_like_you), text(sheet, R.id.rate_result_title));
        assertEquals(R.drawable.lib_rate_emoji_star_5, emoji(sheet));
        stars(sheet, 4f);
        assertEquals(R.drawable.lib_rate_emoji_star_4, emoji(sheet));

        click(sheet, R.id.lib_rate_button);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                store.getDataString());
        assertFalse(sheet.isShowing());
        assertTrue(rate().getBoolean("IS_SHOWN", false));

        // Rated once: back now asks for a second press and shows no sheet.
        back();
        assertEquals(activity.getString(R.string.msg_back_exit), ShadowToast.getTextOfLatestToast());
        assertEquals(sheet, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fewerStarsGoToFeedbackFormThenEmail() {
        Dialog sheet = back();
        // No stars: a toast, and the star step stays.
        click(sheet, R.id.lib_rate_button);
        assertEquals("Please select stars for your feedback!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.loutRateStar).getVisibility());

        stars(sheet, 2f);
        assertEquals(activity.getString(R.string.lib_rate_btn_rate), text(sheet, R.id.lib_rate_button));
        assertEquals(activity.getString(R.string.lib_rate_oh_no), text(sheet, R.id.rate_result_title));
        assertEquals(activity.getString(R.string.lib_rate_leave_feedback), text(sheet, R.id.rate_result_tip));
        assertEquals(R.drawable.lib_rate_emoji_star_2, emoji(sheet));
        click(sheet, R.id.lib_rate_button);
        assertEquals(View.GONE, sheet.findViewById(R.id.loutRateStar).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.loutFeedback).getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        click(sheet, R.id.lib_feedback_button);
        assertEquals("Please enter your feedback!", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        ((EditText) sheet.findViewById(R.id.et_feedback)).setText("too dark");
        click(sheet, R.id.lib_feedback_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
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
        Dialog sheet = back();
        click(sheet, R.id.btnCancel);
        assertFalse(sheet.isShowing());
        assertTrue(rate().getBoolean("RATE_LATER", false));
        assertTrue(rate().getLong("DISPLAYED_TIME", 0) > 0);
        assertFalse(rate().getBoolean("IS_SHOWN", false));

        Dialog again = back();
        assertNotSame(sheet, again);
        assertTrue(again.isShowing());
        click(again, R.id.btnExit);
        assertFalse(again.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(rate().getBoolean("IS_SHOWN", false));
    }

    @Test
    public void afterRatingTwoBacksWithinTwoSecondsLeave() {
        rate().edit().putBoolean("IS_SHOWN", true).commit();
        back();
        assertFalse(activity.isFinishing());
        // The first press is forgotten after two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        back();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.msg_back_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        back();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Dispatches main menu clicks by the action code given at construction. Codes 0 to 4 open the
 * background chooser or a settings page. Codes 5 to 8 open the store listing, a feedback email, a
 * share chooser and the help page, and any other code shows the privacy options form. Each branch
 * only builds an intent or form from the MainActivity and its resources, and no state is kept
 * between clicks. Most external launches catch and print failures, so a missing handler leaves the
 * screen unchanged.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.ConsentManager;
import com.google.android.ump.UserMessagingPlatform;
import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.AllSettingsActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.MainActivity;
import app.services.AppConfig;
import app.services.SettingsPage;
import app.services.WallpaperSource;
import app.registry.AdRegistry;
import kotlin.text.StringsKt;

public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 8 select fixed destinations; every other value falls through to the privacy
     * options branch.
     */
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {

                MainActivity mainActivity = activity;

                // The chooser receives WallpaperSource.FROM_SETTINGS in the
                // APP_WALLPAPER_FROM_TYPE extra.
                Intent intent = new Intent(mainActivity, (Class<?>) ChooseBackgroundActivity.class).putExtra("APP_WALLPAPER_FROM_TYPE", WallpaperSource.FROM_SETTINGS);
                mainActivity.startActivity(intent);
                break;
            }

            case 1: {

                MainActivity mainActivity2 = activity;

                // Cases 1 to 4 all open AllSettingsActivity and differ only in the
                // SETTINGS_PAGE_TYPE extra, which carries SettingsPage.SETTINGS_POSITION,
                // SETTINGS_SIZE, SETTINGS_COLOR or SETTINGS_ADD_APP.
                Intent intent2 = new Intent(mainActivity2, (Class<?>) AllSettingsActivity.class).putExtra("SETTINGS_PAGE_TYPE", SettingsPage.SETTINGS_POSITION);
                mainActivity2.startActivity(intent2);
                break;
            }

            case 2: {

                MainActivity mainActivity3 = activity;

                Intent intent3 = new Intent(mainActivity3, (Class<?>) AllSettingsActivity.class).putExtra("SETTINGS_PAGE_TYPE", SettingsPage.SETTINGS_SIZE);
                mainActivity3.startActivity(intent3);
                break;
            }

            case 3: {

                MainActivity mainActivity4 = activity;

                Intent intent4 = new Intent(mainActivity4, (Class<?>) AllSettingsActivity.class).putExtra("SETTINGS_PAGE_TYPE", SettingsPage.SETTINGS_COLOR);
                mainActivity4.startActivity(intent4);
                break;
            }

            case 4: {

                MainActivity mainActivity5 = activity;

                Intent intent5 = new Intent(mainActivity5, (Class<?>) AllSettingsActivity.class).putExtra("SETTINGS_PAGE_TYPE", SettingsPage.SETTINGS_ADD_APP);
                mainActivity5.startActivity(intent5);
                break;
            }

            case 5: {

                MainActivity activityRef = activity;

                try {
                    // The web store address is tried first; if starting it throws, the market
                    // scheme address for the same package is tried instead.
                    Uri marketUri = Uri.parse("http://play.google.com/store/apps/details?id=com.garlazo.iphone.controlcenter.alarm");
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    activityRef.startActivity(marketIntent);
                } catch (Exception e) {
                    Uri backupMarketUri = Uri.parse("market://details?id=com.garlazo.iphone.controlcenter.alarm");
                    Intent backupIntent = new Intent(Intent.ACTION_VIEW, backupMarketUri);
                    activityRef.startActivity(backupIntent);
                }
                break;
            }

            case 6: {

                MainActivity activityRef = activity;

                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    // With ACTION_SENDTO, the bare mailto data limits the choice to email apps,
                    // while the recipient goes in EXTRA_EMAIL.
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppConfig.supportEmail});
                    String subject = "Send feedback for " + activityRef.getResources().getString(R.string.all_in_app_name);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    // The body is the literal line "Version : 2.0".
                    String feedbackBody = "Version : ".concat("2.0");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, feedbackBody);

                    activityRef.startActivity(emailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 7: {

                MainActivity activityRef = activity;

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, activityRef.getResources().getString(R.string.all_in_app_name));
                    String recommendationBody = "\nLet me recommend you this application\n\n" +
                            "https://play.google.com/store/apps/details?id=com.garlazo.iphone.controlcenter.alarm";
                    // trimIndent drops the leading blank line, so the shared text starts with the
                    // recommendation sentence, followed by a blank line and the store address.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, StringsKt.trimIndent(recommendationBody));
                    // Wrapping the intent in a chooser lets the user pick the share target each
                    // time instead of using a remembered default.
                    activityRef.startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 8: {

                MainActivity activityRef = activity;

                try {
                    Intent helpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.helpPageUrl));
                    activityRef.startActivity(helpIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            default: {

                MainActivity activityRef = activity;

                // The consent manager is fetched from the shared defaultFactory with the
                // application context. It is then handed to ConsentDismissListener, which checks
                // it after the form closes to decide whether to preload ads.
                AdRegistry registry = ConsentManager.defaultFactory;
                Context appContext = activityRef.getApplicationContext();
                ConsentManager consentManagerInstance = registry.getConsentManager(appContext);
                // An activity is required here because the UMP form is displayed over it.
                UserMessagingPlatform.showPrivacyOptionsForm(activityRef, new ConsentDismissListener(activityRef, consentManagerInstance));
            }
        }
    }
}

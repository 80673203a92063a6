/*
 * Handles clicks on the intro screen, with the action code given at construction picking the
 * behaviour: 0 opens the help page in a viewer, 1 repaints the button from the checkbox state, and
 * any other code drives the page flow. That flow is gated on the CheckBox in binding.d. When it is
 * unchecked, the button is shown disabled and a warning toast appears. When it is checked, page 0
 * starts the consent request, middle pages advance the ViewPager2 in binding.f, and the last page
 * records a preference flag and moves to AppPermissionActivity.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.ConsentManager;
import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.AppPermissionActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.IntroActivity;
import consent.ConsentCallback;
import dialogs.ProgressDialogHelper;
import app.services.AppConfig;
import app.services.PrefUtility;
import app.registry.AdRegistry;
import androidx.core.content.ContextCompat;
import databinding.LayoutBinding;

public final class IntroClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 and 1 are special, and every other value takes the default
     * branch.
     */
    public final int action;
    public final IntroActivity activity;

    public IntroClickListener(IntroActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final int CORNER_DRAWABLE = R.drawable.bg_button_cornered;
        final int DISABLED_DRAWABLE = R.drawable.bg_button_disabled;

        switch (action) {
            case 0:

                try {
                    // If no app can handle the view intent, this throws and the error is only
                    // printed, so the click does nothing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.helpPageUrl));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:

                LayoutBinding binding = activity.binding;

                // The button in binding.c gets the cornered background when the CheckBox in
                // binding.d is checked and the disabled background otherwise, so it mirrors the
                // checkbox.
                Drawable newBackground = ((CheckBox) binding.d).isChecked()
                        ? ContextCompat.getDrawable(activity, CORNER_DRAWABLE)
                        : ContextCompat.getDrawable(activity, DISABLED_DRAWABLE);


                AppCompatButton targetButton = (AppCompatButton) activity.binding.c;
                targetButton.setBackgroundDrawable(newBackground);
                break;

            default:
                LayoutBinding outerBinding = activity.binding;

                if (((CheckBox) outerBinding.d).isChecked()) {
                    LayoutBinding innerBinding = activity.binding;

                    // Page 0 does not advance the pager; it shows a progress dialog and starts the
                    // consent request instead.
                    if (((ViewPager2) innerBinding.f).getCurrentItem() == 0) {
                        try {
                            // The helper is created and its dialog shown only on the first such
                            // click; later clicks reuse the stored helper and do not show the
                            // dialog again.
                            if (activity.progressDialogHelper == null) {
                                ProgressDialogHelper helper = new ProgressDialogHelper(activity);
                                activity.progressDialogHelper = helper;
                                Object dialogRef = helper.dialog;
                                try {
                                    if (dialogRef != null) {
                                        Dialog dialog = (Dialog) dialogRef;
                                        // Showing is skipped if the dialog is already visible.
                                        if (!dialog.isShowing()) {
                                            Dialog dialog2 = (Dialog) dialogRef;
                                            if (dialog2 != null) {
                                                dialog2.show();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Request consent info
                            AdRegistry registry = ConsentManager.defaultFactory;
                            Context appContext = activity.getApplicationContext();
                            // The manager is obtained from ConsentManager.defaultFactory with the
                            // application context. The request itself is made against the
                            // activity, with a ConsentCallback and a LaunchStepCallback listener.
                            ConsentManager consentManager = registry.getConsentManager(appContext);
                            LaunchStepCallback listener = new LaunchStepCallback(activity, 1);
                            consentManager.requestConsentInfo(activity, new ConsentCallback(6, activity, consentManager), listener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        LayoutBinding innerBinding2 = activity.binding;

                        int currentItem = ((ViewPager2) innerBinding2.f).getCurrentItem();
                        IntroActivity introActivity = activity;
                        // Example with three guide pages: from item 1 the pager moves to item 2.
                        // At item 2, which equals size minus 1, the else branch ends the intro
                        // instead.
                        if (currentItem < introActivity.guideList.size() - 1) {
                            LayoutBinding innerBinding3 = activity.binding;
                            int currentItem2 = ((ViewPager2) innerBinding3.f).getCurrentItem() + 1;
                            LayoutBinding innerBinding4 = activity.binding;
                            ((ViewPager2) innerBinding4.f).setCurrentItem(currentItem2);
                        } else {
                            try {
                                PrefUtility prefUtility = activity.prefUtility;
                                // True is stored under the key held in
                                // prefUtility.bluetoothReceiver before the activity change; apply
                                // writes it asynchronously.
                                SharedPreferences.Editor editor2 = ((SharedPreferences) prefUtility.prefs).edit();
                                editor2.putBoolean((String) prefUtility.bluetoothReceiver, true);
                                editor2.apply();

                                Intent intent2 = new Intent(introActivity, AppPermissionActivity.class);
                                introActivity.startActivity(intent2);
                                // Finishing removes the intro activity from the back stack, so
                                // going back from the permission screen does not return here.
                                introActivity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Executed after either branch of the page navigation
                    LayoutBinding finalBinding = activity.binding;
                    // This is reached after either navigation branch and repaints the button as
                    // enabled, even when the activity has just been finished.
                    Drawable finalBackground = ContextCompat.getDrawable(activity, CORNER_DRAWABLE);
                    AppCompatButton finalButton = (AppCompatButton) finalBinding.c;
                    finalButton.setBackgroundDrawable(finalBackground);

                } else {
                    // Privacy policy checkbox is unchecked
                    LayoutBinding errorBinding = activity.binding;
                    AppCompatButton errorButton = (AppCompatButton) errorBinding.c;
                    Drawable errorBackground = ContextCompat.getDrawable(activity, DISABLED_DRAWABLE);
                    errorButton.setBackgroundDrawable(errorBackground);

                    // The warning text comes from the msg_accept_privacy_policy string resource
                    // and shows as a short toast on every blocked click.
                    String warningMessage = activity.getResources().getString(R.string.msg_accept_privacy_policy);
                    Toast.makeText(activity, warningMessage, Toast.LENGTH_SHORT).show();
                }
        }
    }
}

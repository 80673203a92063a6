/*
 * Handles taps on the rating sheet's four buttons, choosing what to do from the action code fixed
 * at construction. A rating of four stars or more marks the prompt as shown and opens the store
 * page. A lower nonzero rating swaps the star panel for the feedback panel, where the feedback
 * button sends an email and marks the prompt as shown. The rate-later button records a flag and
 * the current time, and any other code closes the sheet and finishes the activity. All state lives
 * on the shared RatingDialog, whose views are bound in its show method before these listeners are
 * attached.
 */
package app.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.garlazo.iphone.controlcenter.alarm.R;

import app.services.AppConfig;

public final class RateClickListener implements View.OnClickListener {
    // 0 = rate, 1 = send feedback, 2 = rate later, other = exit
    public final int action;
    /**
     * Dialog whose views, activity and preference editor every branch reads or writes;
     * RatingDialog.show passes the same instance to all four listeners it creates.
     */
    public final RatingDialog dialog;

    public RateClickListener(RatingDialog ratingDialog, int n) {
        this.action = n;
        this.dialog = ratingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RatingDialog ratingDialog = this.dialog;
        // Each case ends with return, so no case falls through into the next.
        switch (this.action) {
            case 0: {
                float rating;
                try {
                    // If reading the bar fails, the click is dropped, because nothing below can go
                    // on without a rating.
                    rating = ratingDialog.ratingBar.getRating();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Activity activity = ratingDialog.activity;
                // Threshold example: 4.0 and 5.0 take the store path, 3.5 or 1.0 take the feedback
                // path, and 0.0 reaches the toast below.
                if (rating >= 4.0f) {
                    try {
                        // The flag and dismiss sit in their own try, so a failure here still lets
                        // the store link open afterwards.
                        SharedPreferences.Editor editor = ratingDialog.prefs.editor;
                        editor.putBoolean("IS_SHOWN", true);
                        editor.apply();
                        ratingDialog.bottomSheet.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The store address is built from the app's own package name.
                        String packageName = activity.getPackageName();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        } catch (ActivityNotFoundException e) {
                            // No browser handled the web link, fall back to the store app
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + packageName)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The bar is read again here instead of reusing rating; any value above
                        // zero hides the stars and shows the feedback input.
                        if (ratingDialog.ratingBar.getRating() > 0.0f) {
                            ratingDialog.rateStarLayout.setVisibility(View.GONE);
                            ratingDialog.feedbackLayout.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(activity, "Please select stars for your feedback!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 1: {
                String feedback;
                try {
                    // If reading the field fails, the click is dropped; empty text is handled
                    // below.
                    feedback = ratingDialog.feedbackInput.getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Activity activity = ratingDialog.activity;
                try {
                    // Text is not trimmed, so input of a single space counts as nonempty and is
                    // sent.
                    if (feedback.length() > 0) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setType("text/plain");
                        intent.setData(Uri.parse("mailto:"));
                        // EXTRA_EMAIL takes an array of recipients, here the single configured
                        // support address.
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppConfig.supportEmail});
                        intent.putExtra(Intent.EXTRA_SUBJECT,
                                activity.getResources().getString(R.string.all_in_app_name) + " MyApp Rating...!");
                        intent.putExtra(Intent.EXTRA_TEXT, "Feedback: ".concat(feedback));
                        // The flag and dismiss come after startActivity, so if launching the
                        // chooser throws, the catch skips them and the sheet stays open.
                        activity.startActivity(Intent.createChooser(intent, "Send email"));
                        SharedPreferences.Editor editor = ratingDialog.prefs.editor;
                        editor.putBoolean("IS_SHOWN", true);
                        editor.apply();
                        ratingDialog.bottomSheet.dismiss();
                    } else {
                        Toast.makeText(activity, "Please enter your feedback!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                RatePrefs prefs = ratingDialog.prefs;
                try {
                    // prefs.editor is one editor object, so both puts below go through it; the
                    // first apply commits RATE_LATER and the second commits DISPLAYED_TIME.
                    SharedPreferences.Editor editor = prefs.editor;
                    editor.putBoolean("RATE_LATER", true);
                    editor.apply();
                    // Wall-clock time in milliseconds since the epoch, stored next to the
                    // rate-later flag.
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor timeEditor = prefs.editor;
                    timeEditor.putLong("DISPLAYED_TIME", currentTimeMillis);
                    timeEditor.apply();
                    ratingDialog.bottomSheet.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    // Covers action 3 from the exit button and any other code: the sheet is
                    // dismissed first, then the activity itself is finished.
                    ratingDialog.bottomSheet.dismiss();
                    ratingDialog.activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}

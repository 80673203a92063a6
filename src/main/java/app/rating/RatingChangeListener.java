/*
 * Updates the rating sheet's button text, emoji and two message lines whenever the star value
 * changes. The bar's value is first mapped to a code, 0 to 4 for one to five stars, or left at
 * 65535 for anything else. A second switch then applies the matching resources. One to three stars
 * use the rate label with the lib_rate_oh_no and lib_rate_leave_feedback strings. Four and five
 * use the market label with thanks strings, which matches the four-star threshold
 * RateClickListener uses to choose between the store and the feedback form.
 */
package app.rating;

import android.app.Activity;
import android.widget.RatingBar;

import com.garlazo.iphone.controlcenter.alarm.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * Dialog whose views are updated; show binds them before attaching this listener, so they are
     * set when callbacks arrive.
     */
    public final RatingDialog dialog;

    public RatingChangeListener(RatingDialog ratingDialog) {
        this.dialog = ratingDialog;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RatingDialog ratingDialog = this.dialog;
        // 65535 is the largest char value and marks no match; it stays unless one of the five
        // strings below matches, and then leads to the default branch.
        char c = 65535;
        // The rating is read back from the bar instead of using rating, then matched as text. Only
        // "1.0" to "5.0" match. Zero, or a fractional value such as 2.5 giving "2.5", falls
        // through to the default texts.
        switch (String.valueOf(ratingBar.getRating())) {
            case "1.0":
                c = 0;
                break;
            case "2.0":
                c = 1;
                break;
            // Example: three stars gives "3.0", so c becomes 2 and the star_3 emoji is shown.
            case "3.0":
                c = 2;
                break;
            case "4.0":
                c = 3;
                break;
            case "5.0":
                c = 4;
                break;
        }
        Activity activity = ratingDialog.activity;
        // Cases 0 to 2 differ only by emoji, as do cases 3 and 4; each case returns after setting
        // the same four views.
        switch (c) {
            case 0:
                ratingDialog.rateButton.setText(activity.getResources().getString(R.string.lib_rate_btn_rate));
                ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_1);
                ratingDialog.resultTitle.setText(activity.getResources().getString(R.string.lib_rate_oh_no));
                ratingDialog.resultTip.setText(activity.getResources().getString(R.string.lib_rate_leave_feedback));
                return;
            case 1:
                ratingDialog.rateButton.setText(activity.getResources().getString(R.string.lib_rate_btn_rate));
                ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_2);
                ratingDialog.resultTitle.setText(activity.getResources().getString(R.string.lib_rate_oh_no));
                ratingDialog.resultTip.setText(activity.getResources().getString(R.string.lib_rate_leave_feedback));
                return;
            case 2:
                ratingDialog.rateButton.setText(activity.getResources().getString(R.string.lib_rate_btn_rate));
                ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_3);
                ratingDialog.resultTitle.setText(activity.getResources().getString(R.string.lib_rate_oh_no));
                ratingDialog.resultTip.setText(activity.getResources().getString(R.string.lib_rate_leave_feedback));
                return;
            case 3:
                // From four stars the button gets the market label, in line with the click
                // handler's rating >= 4.0 store path.
                ratingDialog.rateButton.setText(activity.getResources().getString(R.string.lib_rate_btn_go_market));
                ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_4);
                ratingDialog.resultTitle.setText(activity.getResources().getString(R.string.lib_rate_like_you));
                ratingDialog.resultTip.setText(activity.getResources().getString(R.string.lib_rate_thanks_feedback));
                return;
            case 4:
                ratingDialog.rateButton.setText(activity.getResources().getString(R.string.lib_rate_btn_go_market));
                ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_5);
                ratingDialog.resultTitle.setText(activity.getResources().getString(R.string.lib_rate_like_you));
                ratingDialog.resultTip.setText(activity.getResources().getString(R.string.lib_rate_thanks_feedback));
                return;
            default:
                // Reached with c still 65535; it shows the star_0 emoji and the dialog-tip texts,
                // so moving the bar back to zero resets all four views.
                ratingDialog.rateButton.setText(activity.getResources().getString(R.string.lib_rate_btn_rate));
                ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_0);
                ratingDialog.resultTitle.setText(activity.getResources().getString(R.string.lib_rate_dialog_tip));
                ratingDialog.resultTip.setText(activity.getResources().getString(R.string.lib_rate_five_stars_confirm_tip));
                return;
        }
    }
}

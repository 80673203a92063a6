/*
 * Builds and shows the rating bottom sheet for an activity. The constructor opens the preference
 * editor. show inflates the layout and stores each view in a public field that the listeners read,
 * so it must run before any listener fires. It then starts on the star panel with the feedback
 * panel hidden and attaches four click listeners with action codes 0 to 3, plus the rating
 * listener. The sheet is shown only when the activity is non-null and not finishing.
 */
package app.rating;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garlazo.iphone.controlcenter.alarm.R;

public final class RatingDialog {
    public final Activity activity;
    /**
     * Null until show runs; listeners dismiss it to close the sheet.
     */
    public BottomSheetDialog bottomSheet;
    public TextView cancelButton;
    public TextView exitButton;
    public EditText feedbackInput;
    public TextView feedbackButton;
    public LinearLayout feedbackLayout;
    public ImageView emojiView;
    public LinearLayout rateStarLayout;
    public TextView rateButton;
    public final RatePrefs prefs;
    public RatingBar ratingBar;
    public TextView resultTip, resultTitle;
    public View rootView;

    public RatingDialog(Activity activity) {
        this.activity = activity;
        this.prefs = new RatePrefs(this.activity);
    }

    public final void show() {
        // Inflated with a null parent because setContentView on the sheet attaches the view.
        rootView = LayoutInflater.from(activity).inflate(R.layout.app_rate_dialog, null);
        bottomSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);
        bottomSheet.setContentView(rootView);
        // Touching outside closes the sheet without going through any of the button listeners, so
        // no preference flag is written then.
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.setDismissWithAnimation(true);

        resultTitle = rootView.findViewById(R.id.rate_result_title);
        resultTip = rootView.findViewById(R.id.rate_result_tip);
        rateButton = rootView.findViewById(R.id.lib_rate_button);
        ratingBar = rootView.findViewById(R.id.rtb);
        emojiView = rootView.findViewById(R.id.rate_emoji);
        feedbackButton = rootView.findViewById(R.id.lib_feedback_button);
        feedbackInput = rootView.findViewById(R.id.et_feedback);
        rateStarLayout = rootView.findViewById(R.id.loutRateStar);
        feedbackLayout = rootView.findViewById(R.id.loutFeedback);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        exitButton = rootView.findViewById(R.id.btnExit);

        // Starts on the star panel; RateClickListener switches to the feedback panel after a low
        // nonzero rating.
        rateStarLayout.setVisibility(View.VISIBLE);
        feedbackLayout.setVisibility(View.GONE);
        rateButton.setOnClickListener(new RateClickListener(this, 0));
        feedbackButton.setOnClickListener(new RateClickListener(this, 1));
        cancelButton.setOnClickListener(new RateClickListener(this, 2));
        exitButton.setOnClickListener(new RateClickListener(this, 3));

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        try {
            // Showing is skipped for a finishing activity, and any failure is logged instead of
            // being thrown to the caller.
            if (activity != null && !activity.isFinishing()) {
                bottomSheet.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

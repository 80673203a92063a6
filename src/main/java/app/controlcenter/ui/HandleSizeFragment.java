/*
 * Lets the user size the handle preview with two seek bars and save or reset those sizes.
 * onCreateView checks the required views, builds the binding, and reads position, length and
 * stroke from PrefUtility into fields. It then attaches SizeSeekBarListener and
 * ButtonClickListener with indexes 0 and 1. Those listeners and SeekBarProgressUpdater share
 * handleLength and handleStroke: seek bar moves overwrite them and resize the preview live, and
 * the button with index 0 writes them to preferences. updateLayout picks which of two preview
 * views to show from the stored position.
 */
package app.controlcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.services.AppConfig;
import app.services.PrefUtility;
import app.utils.ViewUtils;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils;
import androidx.viewbinding.ViewBindings;
import databinding.SettingsPageBinding;

/**
 * Fragment for adjusting the size and stroke of the handle view.
 */
public final class HandleSizeFragment extends Fragment {

    public PrefUtility prefUtility;
    public SettingsPageBinding binding;
    /**
     * Any value other than POS_LEFT or POS_RIGHT, including this initial one, selects the non-side
     * layout.
     */
    public String position = "";
    public int handleLength;
    public int handleStroke;

    /**
     * Reloads all three fields from preferences, optionally moves the seek bars to them, then
     * refreshes the preview. onCreateView passes false because the seek bars are set later by
     * posted SeekBarProgressUpdater runs; the reset button passes true. Any exception is printed
     * and stops the remaining steps, so a failure in getLengthSize leaves handleLength and
     * handleStroke at their old values.
     */
    public final void loadSettings(boolean sbs) {
        try {
            position = prefUtility.getPosition();
            handleLength = prefUtility.getLengthSize();
            handleStroke = prefUtility.getStrokeSize();

            if (sbs) {
                ((SeekBar) binding.f).setProgress(handleLength);
                ((SeekBar) binding.g).setProgress(handleStroke);
            }
            updateLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyHandleSize() {
        try {
            FragmentActivity activity = requireActivity();
            // Exceptions, including the IllegalStateException that requireActivity throws when
            // detached, are printed rather than passed up to the seek bar callbacks that call
            // this.
            AppUtils.setHandlePreviewSize(activity, (View) binding.c, (View) binding.h, handleLength, handleStroke);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateLayout() {
        // POS_LEFT and POS_RIGHT count as side positions; every other value, null included, uses
        // the other preview view.
        boolean isSide = "POS_LEFT".equals(position) || "POS_RIGHT".equals(position);
        if (isSide) {
            ((View) binding.h).setVisibility(View.GONE);
            ((View) binding.c).setVisibility(View.VISIBLE);
        } else {
            ((View) binding.h).setVisibility(View.VISIBLE);
            ((View) binding.c).setVisibility(View.GONE);
        }
        try {
            // The rounded background goes on whichever view was just made visible. A failure here
            // is printed, and the size is still applied below.
            View handle = (View) (isSide ? binding.c : binding.h);
            int primaryColor = prefUtility.getViewColor();
            float smallRadius = AppConfig.smallRadius;
            ViewUtils.applyRoundedBackground(handle, primaryColor, smallRadius);
        } catch (Exception e) {
            e.printStackTrace();
        }
        applyHandleSize();
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handle_size_settings, container, false);
        // missingId tracks the view being looked up, so the exception names the first one absent.
        int missingId = R.id.btnApply;
        AppCompatButton btnApply = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnApply);
        if (btnApply != null) {
            missingId = R.id.btnReset;
            AppCompatButton btnReset = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnReset);
            if (btnReset != null) {
                missingId = R.id.sizeLengthSeekBar;
                SeekBar sizeLengthSeekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.sizeLengthSeekBar);
                if (sizeLengthSeekBar != null) {
                    missingId = R.id.sizeStrokeSeekBar;
                    SeekBar sizeStrokeSeekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.sizeStrokeSeekBar);
                    if (sizeStrokeSeekBar != null) {
                        missingId = R.id.viewHandleHorizontal;
                        View viewHandleHorizontal = ViewBindings.findChildViewById(view, R.id.viewHandleHorizontal);
                        if (viewHandleHorizontal != null) {
                            missingId = R.id.viewHandleVertical;
                            View viewHandleVertical = ViewBindings.findChildViewById(view, R.id.viewHandleVertical);
                            if (viewHandleVertical != null) {
                                binding = new SettingsPageBinding((LinearLayout) view, btnApply, btnReset, sizeLengthSeekBar,
                                        sizeStrokeSeekBar, viewHandleHorizontal, viewHandleVertical, 5);
                                FragmentActivity activity = requireActivity();
                                prefUtility = new PrefUtility(activity);

                                // The fields must be filled before the posted updaters run, since
                                // those copy handleLength and handleStroke into the seek bars.
                                loadSettings(false);

                                ((SeekBar) binding.f).setOnSeekBarChangeListener(new SizeSeekBarListener(this, 0));
                                ((SeekBar) binding.f).post(new SeekBarProgressUpdater(this, 0));
                                ((SeekBar) binding.g).setOnSeekBarChangeListener(new SizeSeekBarListener(this, 1));
                                ((SeekBar) binding.g).post(new SeekBarProgressUpdater(this, 1));

                                ((AppCompatButton) binding.d).setOnClickListener(new ButtonClickListener(this, 0));
                                ((AppCompatButton) binding.e).setOnClickListener(new ButtonClickListener(this, 1));

                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

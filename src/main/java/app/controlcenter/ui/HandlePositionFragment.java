/*
 * Shows a radio group for choosing where the handle sits, restores the stored choice, and saves
 * new choices through PositionChangeListener. onCreateView checks that every required view exists
 * and builds the binding. It then creates the PrefUtility that the listener later writes through,
 * checks the button matching the stored position, and only then attaches the listener. While the
 * fragment is resumed AppConfig.debugMode is true; pause and destroy set it back to false.
 */
package app.controlcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.services.AppConfig;
import app.services.PrefUtility;

import com.garlazo.iphone.controlcenter.alarm.R;
import androidx.viewbinding.ViewBindings;
import databinding.SettingsPageBinding;

/**
 * Fragment for selecting the handle's position.
 */
public final class HandlePositionFragment extends Fragment {

    /**
     * Null until onCreateView runs; PositionChangeListener reads it to write the chosen position.
     */
    public PrefUtility prefUtility;
    public SettingsPageBinding binding;

    @NonNull
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handle_position_settings, container, false);
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view not found. For example, if rbRight is absent the message names rbRight.
        int missingId = R.id.rbBottom;
        RadioButton rbBottom = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbBottom);
        if (rbBottom != null) {
            missingId = R.id.rbLeft;
            RadioButton rbLeft = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbLeft);
            if (rbLeft != null) {
                missingId = R.id.rbRight;
                RadioButton rbRight = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbRight);
                if (rbRight != null) {
                    missingId = R.id.rbTop;
                    RadioButton rbTop = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbTop);
                    if (rbTop != null) {
                        missingId = R.id.rgPosition;
                        RadioGroup rgPosition = (RadioGroup) ViewBindings.findChildViewById(view, R.id.rgPosition);
                        if (rgPosition != null) {
                            missingId = R.id.txtMoreApps1;
                            TextView txtMoreApps1 = (TextView) ViewBindings.findChildViewById(view, R.id.txtMoreApps1);
                            if (txtMoreApps1 != null) {
                                binding = new SettingsPageBinding((LinearLayout) view, rbBottom, rbLeft, rbRight, rbTop, rgPosition, txtMoreApps1, 4);

                                var activity = requireActivity();

                                // Set before the listener is attached, so it exists by the time
                                // PositionChangeListener can fire.
                                prefUtility = new PrefUtility(activity);

                                String position = prefUtility.getPosition();
                                // The stored position is compared to four fixed strings; any other
                                // value leaves no button checked. This happens before the listener
                                // is attached, so restoring the choice neither writes preferences
                                // nor posts an event.
                                if ("POS_TOP".equals(position)) {
                                    ((RadioButton) binding.g).setChecked(true);
                                } else if ("POS_LEFT".equals(position)) {
                                    ((RadioButton) binding.e).setChecked(true);
                                } else if ("POS_RIGHT".equals(position)) {
                                    ((RadioButton) binding.f).setChecked(true);
                                } else if ("POS_BOTTOM".equals(position)) {
                                    ((RadioButton) binding.c).setChecked(true);
                                }

                                ((RadioGroup) binding.h).setOnCheckedChangeListener(new PositionChangeListener(this));

                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Held true only between onResume and onPause.
        AppConfig.debugMode = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppConfig.debugMode = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppConfig.debugMode = false;
    }
}

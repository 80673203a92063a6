/*
 * Shows a preview of the on-screen handle and lets the user set its color and opacity with a color
 * seek bar and an alpha seek bar. PrefUtility supplies the stored position, color, alpha and
 * sizes. refreshSettings copies these into handleColor, alpha and isSideHandle, picks which of two
 * preview views is visible, and draws it through applyColor. ColorChangeHandler updates
 * handleColor as the color bar changes, and ColorButtonClickListener either saves the fields or
 * restores defaults. onCreateView must create binding and prefs before refreshSettings runs,
 * because refreshSettings reads both.
 */
package app.controlcenter.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.customview.CustomSeekBarColor;

import app.services.AppConfig;
import app.services.PrefUtility;
import app.utils.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils;
import androidx.viewbinding.ViewBindings;
import databinding.SettingsPageBinding;

public final class HandleColorSettingsFragment extends Fragment {
    public SettingsPageBinding binding;
    /**
     * Created in onCreateView. Every use checks it and throws UninitializedPropertyAccessException
     * naming "prefUtility" if it is still null.
     */
    public PrefUtility prefs;
    /**
     * Color int loaded by refreshSettings and replaced by ColorChangeHandler when the color seek
     * bar reports a change.
     */
    public int handleColor;
    /**
     * Opacity in hundredths: applyColor divides it by 100 for View.setAlpha, so 100 gives 1.0, and
     * the alpha seek bar takes it rounded as progress.
     */
    public float alpha = 100.0f;
    /**
     * True when the stored position is "POS_LEFT" or "POS_RIGHT"; it selects binding.c as the
     * preview, and binding.h otherwise.
     */
    public boolean isSideHandle;

    /**
     * Draws color on the active preview view with opacity alpha / 100 and corners of
     * AppConfig.smallRadius; for example, alpha 60 gives view alpha 0.6. It does not store color,
     * so ColorChangeHandler sets handleColor itself before calling. Exceptions, including an
     * unassigned binding, are printed and swallowed.
     */
    public final void applyColor(int color) {
        Object obj;
        try {
            if (this.isSideHandle) {
                SettingsPageBinding binding1 = this.binding;
                if (binding1 != null) {
                    obj = binding1.c;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                SettingsPageBinding binding2 = this.binding;
                if (binding2 != null) {
                    obj = binding2.h;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            View view = (View) obj;
            Intrinsics.checkNotNull(view);
            view.setAlpha(this.alpha / 100.0f);
            float radius = AppConfig.smallRadius;
            ViewUtils.setRoundedColor(view, color, radius);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads all state from preferences and then updates the views. With updateSeekbars true it
     * also moves both seek bars. onCreateView passes false and sets the bars later through posted
     * HandleColorUpdater runnables, while ColorButtonClickListener mode 1 passes true. Most of
     * this method is outside a try, so a missing prefs or binding throws to the caller.
     */
    public final void refreshSettings(boolean updateSeekbars) {
        PrefUtility prefUtility = this.prefs;
        if (prefUtility == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
            throw null;
        }
        String position = prefUtility.getPosition();
        PrefUtility prefUtility2 = this.prefs;
        if (prefUtility2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
            throw null;
        }
        this.handleColor = prefUtility2.getViewColor();
        PrefUtility prefUtility3 = this.prefs;
        if (prefUtility3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
            throw null;
        }
        SharedPreferences sharedPreferences = (SharedPreferences) prefUtility3.prefs;
        // Alpha is read under cellularIcon, the key ColorButtonClickListener writes, and falls
        // back to AppConfig.defaultAlpha when nothing is stored.
        this.alpha = sharedPreferences.getFloat((String) prefUtility3.cellularIcon, AppConfig.defaultAlpha);
        // Any other position, including null, selects binding.h as the preview.
        this.isSideHandle = Intrinsics.areEqual(position, "POS_LEFT") || Intrinsics.areEqual(position, "POS_RIGHT");
        if (updateSeekbars) {
            SettingsPageBinding binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((CustomSeekBarColor) binding1.f).setColor(this.handleColor);
            SettingsPageBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ProgressBar alphaBar = (SeekBar) binding2.g;
            float alphaValue = this.alpha;
            // A NaN alpha throws IllegalArgumentException here, outside any try. Otherwise
            // Math.round gives the nearest int, for example 72.5 becomes 73.
            if (Float.isNaN(alphaValue)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            alphaBar.setProgress(Math.round(alphaValue));
        }
        // Exactly one of the two preview views is visible afterwards.
        if (this.isSideHandle) {
            SettingsPageBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((View) binding3.h).setVisibility(View.GONE);
            SettingsPageBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((View) binding4.c).setVisibility(View.VISIBLE);
        } else {
            SettingsPageBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((View) binding5.h).setVisibility(View.VISIBLE);
            SettingsPageBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((View) binding6.c).setVisibility(View.GONE);
        }
        // applyColor picks its view from the same isSideHandle flag, so the color lands on the
        // view just made visible.
        applyColor(this.handleColor);
        try {
            PrefUtility prefUtility4 = this.prefs;
            if (prefUtility4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
                throw null;
            }
            // Length and stroke sizes set the preview's dimensions. An error here or from
            // requireActivity is printed, and the color already drawn stays.
            int xValue = prefUtility4.getLengthSize();
            PrefUtility prefUtility5 = this.prefs;
            if (prefUtility5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
                throw null;
            }
            int yValue = prefUtility5.getStrokeSize();
            FragmentActivity act = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(act, "requireActivity(...)");
            SettingsPageBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppUtils.setHandlePreviewSize(act, (View) binding7.c, (View) binding7.h, xValue, yValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_handle_color_settings, viewGroup, false);
        // Required views are looked up in order, with i set before each lookup, so the thrown
        // NullPointerException names the first one absent.
        int i = R.id.btnApply;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btnApply);
        if (appCompatButton != null) {
            i = R.id.btnReset;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btnReset);
            if (appCompatButton2 != null) {
                i = R.id.colorSeekbar;
                CustomSeekBarColor customSeekBarColor = (CustomSeekBarColor) ViewBindings.findChildViewById(inflate, R.id.colorSeekbar);
                if (customSeekBarColor != null) {
                    i = R.id.viewAlphaSeekBar;
                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.viewAlphaSeekBar);
                    if (seekBar != null) {
                        i = R.id.viewHandleHorizontal;
                        View horizontalHandle = ViewBindings.findChildViewById(inflate, R.id.viewHandleHorizontal);
                        if (horizontalHandle != null) {
                            i = R.id.viewHandleVertical;
                            View verticalHandle = ViewBindings.findChildViewById(inflate, R.id.viewHandleVertical);
                            if (verticalHandle != null) {
                                this.binding = new SettingsPageBinding((LinearLayout) inflate, appCompatButton, appCompatButton2, customSeekBarColor, seekBar, horizontalHandle, verticalHandle, 3);
                                FragmentActivity act = this.requireActivity();
                                Intrinsics.checkNotNullExpressionValue(act, "requireActivity(...)");
                                // prefs must exist before refreshSettings, which reads every value
                                // from it.
                                this.prefs = new PrefUtility(act);
                                // false leaves the seek bars untouched here; the runnables posted
                                // below set them once the views' message queue runs them, after
                                // this method returns.
                                this.refreshSettings(false);
                                SettingsPageBinding binding1 = this.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((CustomSeekBarColor) binding1.f).setOnColorChangeListener(new ColorChangeHandler(this));
                                SettingsPageBinding binding2 = this.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((CustomSeekBarColor) binding2.f).post(new HandleColorUpdater(this, 0));
                                SettingsPageBinding binding3 = this.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((SeekBar) binding3.g).setOnSeekBarChangeListener(new SizeSeekBarListener(this, 2));
                                SettingsPageBinding binding4 = this.binding;
                                if (binding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((SeekBar) binding4.g).post(new HandleColorUpdater(this, 1));
                                SettingsPageBinding binding5 = this.binding;
                                if (binding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((AppCompatButton) binding5.d).setOnClickListener(new ColorButtonClickListener(this, 0));
                                SettingsPageBinding binding6 = this.binding;
                                if (binding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((AppCompatButton) binding6.e).setOnClickListener(new ColorButtonClickListener(this, 1));
                                SettingsPageBinding binding7 = this.binding;
                                if (binding7 != null) {
                                    LinearLayout root = binding7.getRoot();
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

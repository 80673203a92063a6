/*
 * Responds to clicks on one of HandleColorSettingsFragment's two buttons by writing a color int
 * and an alpha float into shared preferences, then announcing the change. Both branches write
 * under the keys held in prefUtility.airplaneIcon and prefUtility.cellularIcon, with one commit
 * per value. Each then sends a ColorChangeEvent of type CHANGE_COLOR on the bus returned by
 * AdRegistry.getEventBus. The fragment must have run onCreateView first, because prefs is created
 * there.
 */
package app.controlcenter.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdHelper;
import events.ColorChangeEvent;
import app.events.EventBus;
import registry.AdRegistry;
import app.services.AppConfig;
import app.services.EventType;
import app.services.PrefUtility;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 stores the fragment's current color and alpha. Any other mode stores the defaults,
 * AppConfig.primaryColor and AppConfig.defaultAlpha, then reloads the screen.
 */
public final class ColorButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final HandleColorSettingsFragment fragment;

    public ColorButtonClickListener(HandleColorSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        HandleColorSettingsFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                AdHelper.incrementAdCounter();
                PrefUtility prefUtility = fragment.prefs;
                // prefs is checked again before each write. If onCreateView has not assigned it,
                // the click ends with UninitializedPropertyAccessException and nothing is written,
                // although the ad counter has already been incremented.
                if (prefUtility == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
                    throw null;
                }
                int color = fragment.handleColor;
                // prefsEditor is the helper's shared editor. commit() writes synchronously on the
                // UI thread and returns once the color is stored, so the color is saved before the
                // alpha.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) prefUtility.prefsEditor;
                editor.putInt((String) prefUtility.airplaneIcon, color);
                editor.commit();
                PrefUtility prefUtility2 = fragment.prefs;
                if (prefUtility2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
                    throw null;
                }
                float alpha = fragment.alpha;
                SharedPreferences.Editor editor2 = (SharedPreferences.Editor) prefUtility2.prefsEditor;
                // Alpha keeps the fragment's units, where 100 means fully opaque; refreshSettings
                // reads it back from this same cellularIcon key.
                editor2.putFloat((String) prefUtility2.cellularIcon, alpha);
                editor2.commit();
                EventBus eventBus = AdRegistry.getEventBus();
                // With no event bus, the values are still saved but no CHANGE_COLOR event is
                // sent.
                if (eventBus != null) {
                    ColorChangeEvent event = new ColorChangeEvent(EventType.CHANGE_COLOR);
                    eventBus.dispatcher.onNext(event);
                }
                // requireActivity throws IllegalStateException if the fragment has been detached
                // by the time the click arrives; the activity is not used after this check.
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                return;
            default:
                AdHelper.incrementAdCounter();
                PrefUtility prefUtility3 = fragment.prefs;
                if (prefUtility3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
                    throw null;
                }
                int defaultColor = AppConfig.primaryColor;
                SharedPreferences.Editor editor3 = (SharedPreferences.Editor) prefUtility3.prefsEditor;
                editor3.putInt((String) prefUtility3.airplaneIcon, defaultColor);
                editor3.commit();
                PrefUtility prefUtility4 = fragment.prefs;
                if (prefUtility4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
                    throw null;
                }
                // AppConfig.defaultAlpha is also the fallback refreshSettings uses when no alpha
                // is stored.
                float defaultAlpha = AppConfig.defaultAlpha;
                SharedPreferences.Editor editor4 = (SharedPreferences.Editor) prefUtility4.prefsEditor;
                editor4.putFloat((String) prefUtility4.cellularIcon, defaultAlpha);
                editor4.commit();
                EventBus eventBus2 = AdRegistry.getEventBus();
                if (eventBus2 != null) {
                    ColorChangeEvent event2 = new ColorChangeEvent(EventType.CHANGE_COLOR);
                    eventBus2.dispatcher.onNext(event2);
                }
                FragmentActivity activity2 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity(...)");
                // Unlike mode 0, this reloads the just-stored defaults into the fragment and,
                // because of true, moves both seek bars before redrawing the preview.
                fragment.refreshSettings(true);
                return;
        }
    }
}

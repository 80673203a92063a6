/*
 * Reads the page extra first, then builds the binding over the inflated layout. It then picks a
 * fragment and a toolbar title for the page and starts the ad flow once the content view exists.
 * The page fragment is attached only on a first creation; on recreation the fragment manager
 * restores it into frameContainer.
 */
package com.garlazo.iphone.controlcenter.alarm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garlazo.iphone.controlcenter.alarm.R;

import app.ads.AdHelper;
import app.controlcenter.ui.FavAppsAddFragment;
import app.controlcenter.ui.HandleColorSettingsFragment;
import app.controlcenter.ui.HandlePositionFragment;
import app.controlcenter.ui.HandleSizeFragment;
import app.services.SettingsPage;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.BannerAdsCallback;
import databinding.LayoutBinding;

/**
 * Hosts one settings page, named by the extra SETTINGS_PAGE_TYPE: handle position, size, colour
 * or favourite apps. A back arrow in the toolbar, and the settings-page ads under the page
 * (BannerAdsCallback mode 0, which shows none on the apps page).
 */
public final class AllSettingsActivity extends AppCompatActivity {
    /**
     * b the root, c the banner frame, d the native-ad frame, e the native-ad card, f the page
     * container, g the banner row, h the native-ad shimmer, i the banner's reserved-space text.
     */
    public LayoutBinding binding;
    /** Stays null when the extra is absent; no page is shown then. */
    public SettingsPage settingsPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("SETTINGS_PAGE_TYPE")) {
            // getSerializable returns the stored enum, and any other type under this key throws
            // ClassCastException on the cast.
            settingsPage = (SettingsPage) extras.getSerializable("SETTINGS_PAGE_TYPE");
        }

        View root = getLayoutInflater().inflate(R.layout.activity_all_settings, null, false);
        // Arguments go in the order b to i documented on binding; swapping two of them puts views
        // in the wrong slots.
        binding = new LayoutBinding(root,
                root.findViewById(R.id.adViewContainerBottom),
                root.findViewById(R.id.adViewNativeContainer),
                root.findViewById(R.id.cardAdsLout),
                root.findViewById(R.id.frameContainer),
                root.findViewById(R.id.loutBannerAds),
                root.findViewById(R.id.shimmerViewAds),
                root.findViewById(R.id.txtReserved),
                0);
        setContentView(root);

        root.findViewById(R.id.btnSettingsBack).setOnClickListener(new ActionClickListener(this, 0));

        Fragment page = null;
        // 0 means no title, so when settingsPage is null the toolbar keeps the text from its
        // layout.
        int title = 0;
        if (settingsPage == SettingsPage.SETTINGS_POSITION) {
            page = new HandlePositionFragment();
            title = R.string.settings_title_position;
        } else if (settingsPage == SettingsPage.SETTINGS_SIZE) {
            page = new HandleSizeFragment();
            title = R.string.settings_title_size;
        } else if (settingsPage == SettingsPage.SETTINGS_COLOR) {
            page = new HandleColorSettingsFragment();
            title = R.string.settings_title_color;
        } else if (settingsPage == SettingsPage.SETTINGS_ADD_APP) {
            page = new FavAppsAddFragment();
            title = R.string.settings_title_apps;
        }
        if (title != 0) {
            ((TextView) root.findViewById(R.id.txtSettingsTitle)).setText(title);
        }
        // A recreated activity gets its page back from the fragment manager.
        if (page != null && savedInstanceState == null) {
            // replace first removes whatever frameContainer holds. commit is asynchronous, so the
            // fragment is not yet attached when onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, page).commit();
        }

        // Placement 2 is the settings screen's; the callback then places the banner or native ad.
        try {
            // An exception thrown from the ad call is printed and ignored, so the settings page
            // still shows without ads.
            AdHelper.showInterstitialWithFrequency(this, 2, new BannerAdsCallback(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

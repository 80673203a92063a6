/*
 * Binds the main screen's views: inflate builds the layout, and the private constructor looks up
 * every view by id once, so callers read the public fields instead of calling findViewById
 * themselves. The root view is reached only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garlazo.iphone.controlcenter.alarm.R;
import com.github.iielse.switchbutton.SwitchView;

/** View binding of the main screen (layout activity_main): the views MainActivity and its ads use. */
public final class ActivityMainBinding {
    /**
     * Private, unlike the view fields, and read only through getRoot.
     */
    private final LinearLayout rootView;
    public final SwitchView switchTurnOn;
    public final SwitchView switchVibrateTurnOn;
    public final TextView loutBackground;
    public final TextView loutSetPosition;
    public final TextView loutSetSize;
    public final TextView loutSelectColor;
    public final TextView loutSelectApps;
    public final TextView loutRateUs;
    public final TextView loutContactUs;
    public final TextView loutShare;
    public final TextView loutPrivacyPolicy;
    public final LinearLayout loutMainUMPPrivacySettings;
    public final TextView loutUMPPrivacySettings;
    public final LinearLayout loutMoreApps;
    public final RecyclerView rvMoreAppsAdsList;
    public final LinearLayout cardAdsLout1;
    public final ShimmerFrameLayout adContainer1;
    public final FrameLayout adHolder1;
    public final LinearLayout cardAdsLout2;
    public final ShimmerFrameLayout adContainer2;
    public final FrameLayout adHolder2;
    public final LinearLayout loutBannerAds;
    public final FrameLayout bannerFrame;
    public final TextView txtReserved;

    /**
     * Only inflate calls this. Each lookup searches the inflated tree, and findViewById returns
     * null for an id the layout lacks, so a field can be null without any error here.
     */
    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        switchTurnOn = rootView.findViewById(R.id.switchTurnOn);
        switchVibrateTurnOn = rootView.findViewById(R.id.switchVibrateTurnOn);
        loutBackground = rootView.findViewById(R.id.loutBackground);
        loutSetPosition = rootView.findViewById(R.id.loutSetPosition);
        loutSetSize = rootView.findViewById(R.id.loutSetSize);
        loutSelectColor = rootView.findViewById(R.id.loutSelectColor);
        loutSelectApps = rootView.findViewById(R.id.loutSelectApps);
        loutRateUs = rootView.findViewById(R.id.loutRateUs);
        loutContactUs = rootView.findViewById(R.id.loutContactUs);
        loutShare = rootView.findViewById(R.id.loutShare);
        loutPrivacyPolicy = rootView.findViewById(R.id.loutPrivacyPolicy);
        loutMainUMPPrivacySettings = rootView.findViewById(R.id.loutMainUMPPrivacySettings);
        loutUMPPrivacySettings = rootView.findViewById(R.id.loutUMPPrivacySettings);
        loutMoreApps = rootView.findViewById(R.id.loutMoreApps);
        rvMoreAppsAdsList = rootView.findViewById(R.id.rvMoreAppsAdsList);
        cardAdsLout1 = rootView.findViewById(R.id.cardAdsLout1);
        adContainer1 = rootView.findViewById(R.id.adContainer1);
        adHolder1 = rootView.findViewById(R.id.adHolder1);
        cardAdsLout2 = rootView.findViewById(R.id.cardAdsLout2);
        adContainer2 = rootView.findViewById(R.id.adContainer2);
        adHolder2 = rootView.findViewById(R.id.adHolder2);
        loutBannerAds = rootView.findViewById(R.id.loutBannerAds);
        bannerFrame = rootView.findViewById(R.id.bannerFrame);
        txtReserved = rootView.findViewById(R.id.txtReserved);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only way to get a binding; the caller receives the new view tree and must attach it, for
     * example as the activity's content, since inflate does not.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false: the tree comes back unattached, and the root's layout
        // parameters from the XML are not resolved against a parent.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // The cast requires the layout's root element to be a LinearLayout; any other root fails
        // here with ClassCastException.
        return new ActivityMainBinding((LinearLayout) root);
    }
}

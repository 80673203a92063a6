/*
 * Shows the app's wallpaper list in a RecyclerView and lets the user choose one. onCreate reads
 * where the screen was opened from (a WallpaperSource extra), checks the required views and builds
 * a ChooseBackgroundBinding. It then sets up the action bar and confirm controls according to that
 * source and to AdConfig.showApplyButton. The stored wallpaper index, read through PrefUtility,
 * becomes selectedIndex and the only entry of the SparseArray handed to WallpaperAdapter with the
 * full list. Clicks go to ChooseBackgroundClickListener instances tagged 0, 1 and 2 and to a
 * ChooseBackgroundFunction, each given this activity.
 */
package com.garlazo.iphone.controlcenter.alarm.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.utilities.CustomZoomLayoutManager;

import java.util.ArrayList;

import app.ui.adapter.WallpaperAdapter;
import app.ads.AdConfig;
import app.ads.AdHelper;
import databinding.ChooseBackgroundBinding;
import app.ui.handlers.BannerAdsCallback;
import app.ui.handlers.ChooseBackgroundClickListener;
import app.ui.handlers.ChooseBackgroundFunction;
import kotlin.jvm.internal.Intrinsics;
import app.services.PrefUtility;
import app.services.WallpaperSource;
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils;
import androidx.viewbinding.ViewBindings;

public final class ChooseBackgroundActivity extends AppCompatActivity {
    /**
     * Null until every required view is found. Each read goes through an Intrinsics check that
     * throws if it is still null.
     */
    public ChooseBackgroundBinding binding;
    /**
     * Set from preferences in onCreate, matching the one entry placed in the adapter's
     * SparseArray.
     */
    public int selectedIndex;

    /**
     * Comes from the custom action-bar view, not the activity layout. It is visible only when the
     * bottom button is hidden, and the reverse.
     */
    public ImageView doneIcon;
    public static final int defaultIndex = 0;
    public PrefUtility prefUtility;
    /**
     * Replaced in onCreate by AppUtils.getWallpaperList. Until then it is an empty list.
     */
    public ArrayList wallpapers = new ArrayList();
    /**
     * Stays null when the extra is absent. null is not FROM_SPLASH, so that case takes every
     * non-splash path, such as trying the interstitial and showing the back icon.
     */
    public WallpaperSource wallpaperSource;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                Intrinsics.checkNotNull(extras);
                if (extras.containsKey("APP_WALLPAPER_FROM_TYPE")) {
                    Bundle extras2 = getIntent().getExtras();
                    Intrinsics.checkNotNull(extras2);
                    // A value of another type fails this cast, and a key holding null fails
                    // checkNotNull. Both are caught and printed, and wallpaperSource keeps its
                    // previous value.
                    WallpaperSource source = (WallpaperSource) extras2.getSerializable("APP_WALLPAPER_FROM_TYPE");
                    Intrinsics.checkNotNull(source);
                    this.wallpaperSource = source;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View rootView = getLayoutInflater().inflate(R.layout.activity_choose_wallpaper, null, false);

        // i always holds the id of the view being looked up, so the throw at the end names the
        // first one that is missing.
        int i = R.id.adViewContainerBottom;

        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adViewContainerBottom);
        if (frameLayout != null) {
            i = R.id.adViewNativeContainer;

            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adViewNativeContainer);
            if (frameLayout2 != null) {
                i = R.id.btnGetStarted;

                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btnGetStarted);
                if (appCompatButton != null) {
                    i = R.id.cardAdsLout;

                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cardAdsLout);
                    if (linearLayout != null) {
                        i = R.id.loutBannerAds;

                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.loutBannerAds);
                        if (linearLayout2 != null) {
                            i = R.id.rvWallpaperList;

                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvWallpaperList);
                            if (recyclerView != null) {
                                i = R.id.shimmerViewAds;

                                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerViewAds);
                                if (shimmerFrameLayout != null) {
                                    i = R.id.txtReserved;

                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtReserved);
                                    if (textView != null) {
                                        // Built only when all eight views exist. The root is cast
                                        // to RelativeLayout, so the layout root must be one.
                                        this.binding = new ChooseBackgroundBinding((RelativeLayout) rootView, frameLayout, frameLayout2, appCompatButton, linearLayout, linearLayout2, recyclerView, shimmerFrameLayout, textView);

                                        try {
                                            // The interstitial is skipped only when the screen was
                                            // opened from splash. A failure while showing it is
                                            // printed, and setup continues.
                                            if (this.wallpaperSource != WallpaperSource.FROM_SPLASH) {
                                                AdHelper.showInterstitialWithFrequency(this, 1, new BannerAdsCallback(this, 1));
                                            }
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }

                                        ChooseBackgroundBinding chooseBackgroundBinding = this.binding;
                                        if (chooseBackgroundBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // The content must be set before findViewById can find
                                        // toolBar, which is not among the views checked above.
                                        setContentView(chooseBackgroundBinding.rootView);
                                        // Created here, before the preference read further down
                                        // that needs it.
                                        this.prefUtility = new PrefUtility(this);
                                        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
                                        setSupportActionBar(toolbar);
                                        // The action bar shows only the custom view inflated
                                        // below: no title and no up arrow.
                                        ActionBar supportActionBar = getSupportActionBar();
                                        if (supportActionBar != null) {
                                            supportActionBar.setDisplayShowCustomEnabled(true);
                                        }
                                        ActionBar supportActionBar2 = getSupportActionBar();
                                        if (supportActionBar2 != null) {
                                            supportActionBar2.setDisplayShowTitleEnabled(false);
                                        }
                                        ActionBar supportActionBar3 = getSupportActionBar();
                                        if (supportActionBar3 != null) {
                                            supportActionBar3.setDisplayHomeAsUpEnabled(false);
                                        }
                                        // Inflated without a parent. The title, back icon and done
                                        // icon all come from this view, which becomes the action
                                        // bar's custom view.
                                        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_item_actionbar, null);
                                        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                                        TextView textView2 = (TextView) inflate.findViewById(R.id.txtActionBarTitle);
                                        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgBack);
                                        this.doneIcon = (ImageView) inflate.findViewById(R.id.imgDone);
                                        // From splash, the back icon is hidden with no listener
                                        // and the button reads get_started. Otherwise the back
                                        // icon is shown with listener tag 2 and the button reads
                                        // apply.
                                        if (this.wallpaperSource == WallpaperSource.FROM_SPLASH) {
                                            imageView.setVisibility(View.GONE);
                                            ChooseBackgroundBinding chooseBackgroundBinding2 = this.binding;
                                            if (chooseBackgroundBinding2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            chooseBackgroundBinding2.btnGetStarted.setText(getResources().getString(R.string.get_started));
                                        } else {
                                            imageView.setVisibility(View.VISIBLE);
                                            ChooseBackgroundBinding chooseBackgroundBinding3 = this.binding;
                                            if (chooseBackgroundBinding3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            chooseBackgroundBinding3.btnGetStarted.setText(getResources().getString(R.string.apply));
                                            imageView.setOnClickListener(new ChooseBackgroundClickListener(this, 2));
                                        }
                                        textView2.setText(getResources().getString(R.string.select_background));
                                        ActionBar supportActionBar4 = getSupportActionBar();
                                        if (supportActionBar4 != null) {
                                            supportActionBar4.setCustomView(inflate);
                                        }
                                        // Exactly one confirm control is visible: the bottom
                                        // button when showApplyButton is true, the done icon when
                                        // it is false.
                                        if (AdConfig.showApplyButton) {
                                            ChooseBackgroundBinding chooseBackgroundBinding4 = this.binding;
                                            if (chooseBackgroundBinding4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            chooseBackgroundBinding4.btnGetStarted.setVisibility(View.VISIBLE);
                                            ImageView imageView2 = this.doneIcon;
                                            if (imageView2 != null) {
                                                imageView2.setVisibility(View.GONE);
                                            }
                                        } else {
                                            ChooseBackgroundBinding chooseBackgroundBinding5 = this.binding;
                                            if (chooseBackgroundBinding5 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            chooseBackgroundBinding5.btnGetStarted.setVisibility(View.GONE);
                                            ImageView imageView3 = this.doneIcon;
                                            if (imageView3 != null) {
                                                imageView3.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        ImageView imageView4 = this.doneIcon;
                                        if (imageView4 != null) {
                                            // The done icon gets listener tag 0 whether or not it
                                            // is visible.
                                            imageView4.setOnClickListener(new ChooseBackgroundClickListener(this, 0));
                                        }
                                        // The list is loaded before the stored index below is used
                                        // to read from it.
                                        this.wallpapers = AppUtils.getWallpaperList();
                                        SparseArray sparseArray = new SparseArray();
                                        PrefUtility prefUtility = this.prefUtility;
                                        if (prefUtility == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
                                            throw null;
                                        }
                                        // Reads an int under the key held in
                                        // prefUtility.chargeReceiver, defaulting to 2. The list
                                        // must hold more entries than this index, or get throws
                                        // IndexOutOfBoundsException; with the default, that means
                                        // at least three wallpapers.
                                        int wallpaperIndex = ((SharedPreferences) prefUtility.prefs).getInt((String) prefUtility.chargeReceiver, 2);
                                        this.selectedIndex = wallpaperIndex;
                                        // The SparseArray holds only the current choice, keyed by
                                        // its position. For example, index 2 maps to the third
                                        // wallpaper.
                                        sparseArray.put(wallpaperIndex, this.wallpapers.get(wallpaperIndex));
                                        ChooseBackgroundBinding chooseBackgroundBinding6 = this.binding;
                                        if (chooseBackgroundBinding6 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        chooseBackgroundBinding6.rvWallpaperList.setLayoutManager(new CustomZoomLayoutManager());
                                        ChooseBackgroundBinding chooseBackgroundBinding7 = this.binding;
                                        if (chooseBackgroundBinding7 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ArrayList listOfWallpaper = this.wallpapers;
                                        ChooseBackgroundFunction chooseBackgroundFunction = new ChooseBackgroundFunction(this, 0);
                                        // The adapter receives the same list object stored in
                                        // wallpapers, the one-entry SparseArray and a
                                        // ChooseBackgroundFunction tied to this activity.
                                        chooseBackgroundBinding7.rvWallpaperList.setAdapter(new WallpaperAdapter(this, listOfWallpaper, sparseArray, chooseBackgroundFunction));
                                        ChooseBackgroundBinding chooseBackgroundBinding8 = this.binding;
                                        if (chooseBackgroundBinding8 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // The bottom button gets listener tag 1 whether or not it
                                        // is visible.
                                        chooseBackgroundBinding8.btnGetStarted.setOnClickListener(new ChooseBackgroundClickListener(this, 1));
                                        // Returning here keeps a completed setup from falling
                                        // through to the missing-view throw.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eight views is missing. The message resolves the id left in i
        // through the root's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

/*
 * Runs a full-screen control-center panel. onCreate first checks that every required root-level
 * view, and seven status-bar children, exists, then builds two LayoutBinding wrappers. It reads
 * the panel position from the intent to choose an entry animation, puts a FloatingPanelFragment
 * into controlCenterFrame and calls showControlCenterFrame. It then expands the CustomPanelLayout
 * and registers a FloatingPanelHolder and a CallbackAdapter on it. The static panelShown and
 * AdConfig.panelOpen are raised during onCreate and cleared in onDestroy. collapsePanel and
 * showControlCenterFrame depend on binding, which is assigned only once every lookup succeeds.
 */
package com.garlazo.iphone.controlcenter.alarm.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.customview.panelslidelayout.CustomPanelLayout;

import app.ads.AdConfig;
import app.content.CallbackAdapter;
import app.controlcenter.ui.FloatingPanelFragment;
import app.ui.handlers.FloatingPanelHolder;
import kotlin.jvm.internal.Intrinsics;
import panel.PanelState;
import androidx.viewbinding.ViewBindings;
import databinding.LayoutBinding;

public final class CCFloatingPanelActivity extends AppCompatActivity {
    /**
     * Null until onCreate finds every required view. Each read checks it and throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public LayoutBinding binding;
    /**
     * Stays empty unless the intent carries CONTROL_CENTER_POSITION. Only POS_BOTTOM, POS_TOP,
     * POS_RIGHT and POS_LEFT select an entry animation; any other value, the empty default
     * included, gives none.
     */
    public String panelPosition = "";

    /**
     * Static, so one value is shared by all instances. It is set true in onCreate once the binding
     * is built and false in onDestroy.
     */
    public static boolean panelShown = false;
    /**
     * Starts true and is cleared by the first showControlCenterFrame call. onCreate makes that
     * call, so the flag is false once creation completes.
     */
    public boolean initialState = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API level 26 alone keeps the default orientation; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Window features must be requested before any content is added, so this has to run before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Allows the window to extend outside the screen bounds instead of being kept within them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


        // Each required child is checked in turn. missingId holds the root-level id and
        // missingChildId the status-bar id being checked, so the thrown message names the first one
        // absent.
        View rootView = getLayoutInflater().inflate(R.layout.activity_cc_floating_panel, null, false);

        int missingId = R.id.controlCenterFrame;

        // ViewBindings.findChildViewById looks through the descendants of rootView and returns
        // null when the id is absent. That null is what drives the chain of checks below.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.controlCenterFrame);
        if (frameLayout != null) {
            missingId = R.id.customPanelLayout;

            CustomPanelLayout customPanelLayout = (CustomPanelLayout) ViewBindings.findChildViewById(rootView, R.id.customPanelLayout);
            // Leaving this block reports the missing root-level view held in missingId
            missingView:
            if (customPanelLayout != null) {
                // The root itself must be a RelativeLayout. It is cast here and again when the
                // full binding is built.
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                missingId = R.id.loutStatusBar;

                // Status-bar children are looked up inside statusBar rather than rootView. A
                // missing one is reported through missingChildId and statusBar's resources.
                View statusBar = ViewBindings.findChildViewById(rootView, R.id.loutStatusBar);
                if (statusBar != null) {
                    int missingChildId = R.id.imgAirplaneMode;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(statusBar, R.id.imgAirplaneMode);
                    if (imageView != null) {
                        missingChildId = R.id.imgBattery;

                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(statusBar, R.id.imgBattery);
                        if (imageView2 != null) {
                            missingChildId = R.id.imgBluetooth;

                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(statusBar, R.id.imgBluetooth);
                            if (imageView3 != null) {
                                missingChildId = R.id.imgCellularNetwork;

                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(statusBar, R.id.imgCellularNetwork);
                                if (imageView4 != null) {
                                    missingChildId = R.id.imgWifi;

                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(statusBar, R.id.imgWifi);
                                    if (imageView5 != null) {
                                        missingChildId = R.id.txtBatteryPercent;

                                        TextView textView = (TextView) ViewBindings.findChildViewById(statusBar, R.id.txtBatteryPercent);
                                        if (textView != null) {
                                            missingChildId = R.id.txtClock;

                                            TextClock textClock = (TextClock) ViewBindings.findChildViewById(statusBar, R.id.txtClock);
                                            if (textClock != null) {
                                                // The status bar gets its own LayoutBinding, which
                                                // is passed into the panel's binding below. The two
                                                // constructor calls differ in their last int
                                                // argument, 4 here and 2 there.
                                                LayoutBinding statusBarBinding = new LayoutBinding((RelativeLayout) statusBar, imageView, imageView2, imageView3,
                                                        imageView4, imageView5, textView, textClock, 4);
                                                missingId = R.id.loutViewPager;

                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.loutViewPager);
                                                if (relativeLayout2 != null) {
                                                    missingId = R.id.notificationFrame;

                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.notificationFrame);
                                                    if (frameLayout2 != null) {
                                                        missingId = R.id.panelContent;

                                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.panelContent);
                                                        if (relativeLayout3 != null) {
                                                            // From here on, views are read only through binding.
                                                            // This path always ends in the return further down,
                                                            // so once binding is assigned the missing-view
                                                            // throws are not reached.
                                                            binding = new LayoutBinding((RelativeLayout) rootView, frameLayout, customPanelLayout, relativeLayout, statusBarBinding, relativeLayout2, frameLayout2, relativeLayout3, 2);
                                                            setContentView((RelativeLayout) binding.root);

                                                            // Raised before the guarded steps, so it stays set
                                                            // even if reading extras, animating or adding the
                                                            // fragment fails. onDestroy lowers it.
                                                            AdConfig.panelOpen = true;
                                                            try {
                                                                // A failure while reading extras is printed, and
                                                                // setup goes on with panelPosition unchanged.
                                                                // String.valueOf turns a null string extra into the
                                                                // text "null", which matches no position, so no
                                                                // animation plays.
                                                                if (getIntent() != null && getIntent().getExtras() != null) {
                                                                    Bundle extras = getIntent().getExtras();
                                                                    Intrinsics.checkNotNull(extras);
                                                                    if (extras.containsKey("PANEL_TYPE_CONTROL")) {
                                                                        Bundle extras2 = getIntent().getExtras();
                                                                        Intrinsics.checkNotNull(extras2);
                                                                        extras2.getBoolean("PANEL_TYPE_CONTROL");
                                                                    }
                                                                    Bundle extras3 = getIntent().getExtras();
                                                                    Intrinsics.checkNotNull(extras3);
                                                                    if (extras3.containsKey("CONTROL_CENTER_POSITION")) {
                                                                        Bundle extras4 = getIntent().getExtras();
                                                                        Intrinsics.checkNotNull(extras4);
                                                                        this.panelPosition = String.valueOf(extras4.getString("CONTROL_CENTER_POSITION"));
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            // panelShown is raised first inside this try, so it
                                                            // stays true even if loading or starting the
                                                            // animation throws.
                                                            try {
                                                                panelShown = true;
                                                                // Passing 0 for both animations turns off the window
                                                                // transition, so the panel's own animation below is
                                                                // the only one seen.
                                                                overridePendingTransition(0, 0);
                                                                getWindowManager().getDefaultDisplay().getSize(new Point());
                                                                Animation loadAnimation = null;
                                                                // Intrinsics.areEqual compares null-safely. For
                                                                // example, "POS_TOP" loads anim_top_in, while ""
                                                                // leaves loadAnimation null and the start step is
                                                                // skipped.
                                                                if (Intrinsics.areEqual(this.panelPosition, "POS_BOTTOM")) {
                                                                    loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_up);
                                                                } else if (Intrinsics.areEqual(this.panelPosition, "POS_TOP")) {
                                                                    loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_top_in);
                                                                } else if (Intrinsics.areEqual(this.panelPosition, "POS_RIGHT")) {
                                                                    loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_right_in);
                                                                } else if (Intrinsics.areEqual(this.panelPosition, "POS_LEFT")) {
                                                                    loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
                                                                }
                                                                if (loadAnimation != null) {
                                                                    LayoutBinding cCFloatingPanelBinding = this.binding;
                                                                    if (cCFloatingPanelBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((RelativeLayout) cCFloatingPanelBinding.e).startAnimation(loadAnimation);
                                                                }
                                                            } catch (Exception e2) {
                                                                e2.printStackTrace();
                                                            }
                                                            try {
                                                                // The fragment gets an empty argument Bundle. commit
                                                                // only schedules the transaction, so the fragment is
                                                                // not yet attached when the panel is expanded and
                                                                // its listeners are registered below.
                                                                Fragment fragment = new FloatingPanelFragment();
                                                                fragment.setArguments(new Bundle());
                                                                FragmentManager supportFragmentManager = getSupportFragmentManager();
                                                                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                                                                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                                                // replace removes any fragment already added to
                                                                // controlCenterFrame before adding this one.
                                                                transaction.replace(R.id.controlCenterFrame, fragment, null);
                                                                transaction.commit();
                                                            } catch (Exception e4) {
                                                                e4.printStackTrace();
                                                            }
                                                            // Shows one frame held by the binding, hides another
                                                            // and clears initialState. It needs binding to be
                                                            // set, which is true at this point.
                                                            showControlCenterFrame();
                                                            // The panel is expanded before FloatingPanelHolder
                                                            // is added, so the holder is not yet in the listener
                                                            // list during this state change.
                                                            LayoutBinding cCFloatingPanelBinding4 = this.binding;
                                                            if (cCFloatingPanelBinding4 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            ((CustomPanelLayout) cCFloatingPanelBinding4.d).setPanelState(PanelState.EXPANDED);
                                                            LayoutBinding cCFloatingPanelBinding5 = this.binding;
                                                            if (cCFloatingPanelBinding5 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            CustomPanelLayout customPanelLayout2 = (CustomPanelLayout) cCFloatingPanelBinding5.d;
                                                            FloatingPanelHolder floatingPanelHolder = new FloatingPanelHolder(this);
                                                            // The add holds the monitor of panelListeners
                                                            // itself, so it does not overlap other code that
                                                            // locks the same list.
                                                            synchronized (customPanelLayout2.panelListeners) {
                                                                customPanelLayout2.panelListeners.add(floatingPanelHolder);
                                                            }
                                                            LayoutBinding cCFloatingPanelBinding6 = this.binding;
                                                            if (cCFloatingPanelBinding6 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            CustomPanelLayout customPanelLayout3 = (CustomPanelLayout) cCFloatingPanelBinding6.d;
                                                            // The callback is assigned outright rather than
                                                            // added to a list, so the panel keeps only this one.
                                                            customPanelLayout3.panelCallback = new CallbackAdapter(this, 18);
                                                            Resources resources = getResources();
                                                            // Resources and display metrics are read
                                                            // null-safely. The width falls back to 1080 when it
                                                            // is 0 or can't be read: widthPixels 720 gives
                                                            // screenWidth 720, while 0 or a null metrics object
                                                            // gives 1080.
                                                            DisplayMetrics displayMetrics = resources != null ? resources.getDisplayMetrics() : null;
                                                            Integer valueOf = displayMetrics != null ? Integer.valueOf(displayMetrics.widthPixels) : null;
                                                            Integer valueOf2 = displayMetrics != null ? Integer.valueOf(displayMetrics.heightPixels) : null;
                                                            if (valueOf != null && valueOf.intValue() == 0) {
                                                                valueOf = 1080;
                                                            }
                                                            if (valueOf2 != null) {
                                                                valueOf2.intValue();
                                                            }
                                                            customPanelLayout3.screenWidth = valueOf != null ? valueOf.intValue() : 1080;
                                                            // Returning here keeps a completed setup from
                                                            // falling through to the missing-view throw.
                                                            return;
                                                        }
                                                    }
                                                }
                                                // A root-level view after the status bar is missing.
                                                // Leaving the block reaches the throw that names the
                                                // id held in missingId.
                                                break missingView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a status-bar child is missing. missingChildId holds that
                    // child's id.
                    throw new NullPointerException("Missing required view with ID: ".concat(statusBar.getResources().getResourceName(missingChildId)));
                }
            }
        }
        // Reached whenever a root-level view is missing, the status bar included. The message
        // resolves the id left in missingId through the root's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Lowers both flags raised in onCreate. panelShown is static, so this clears it for every
        // instance at once.
        AdConfig.panelOpen = false;
        panelShown = false;
    }

    /**
     * The write-settings page is opened from this activity (AppUtils.canWriteSettings), so its
     * result is passed on to the panel fragment, which registers its listeners once the permission
     * is granted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments lists the fragments currently added to this manager. Each one, the
        // FloatingPanelFragment included once its transaction has run, receives the same request
        // code, result code and data.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Collapses only from EXPANDED and leaves any other state alone. An unset binding or any other
     * exception is caught and printed, so a call made too early does nothing instead of throwing.
     */
    public final void collapsePanel() {
        try {
            LayoutBinding cCFloatingPanelBinding = this.binding;
            if (cCFloatingPanelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The state is read and then set through two separate binding reads, each checked on
            // its own.
            if (((CustomPanelLayout) cCFloatingPanelBinding.d).getPanelState() == PanelState.EXPANDED) {
                LayoutBinding cCFloatingPanelBinding2 = this.binding;
                if (cCFloatingPanelBinding2 != null) {
                    ((CustomPanelLayout) cCFloatingPanelBinding2.d).setPanelState(PanelState.COLLAPSED);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike collapsePanel, this catches nothing, so calling it before binding is assigned throws.
     * onCreate calls it only after the binding exists.
     */
    public final void showControlCenterFrame() {
        LayoutBinding cCFloatingPanelBinding = this.binding;
        if (cCFloatingPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FrameLayout) cCFloatingPanelBinding.c).setVisibility(View.VISIBLE);
        LayoutBinding cCFloatingPanelBinding2 = this.binding;
        if (cCFloatingPanelBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FrameLayout) cCFloatingPanelBinding2.h).setVisibility(View.GONE);
        if (this.initialState) {
            this.initialState = false;
        }
    }
}

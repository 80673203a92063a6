/*
 * Builds the binding, fills guideList with four guide drawables in page order, attaches the pager
 * adapter and wires three views to IntroClickListener, which tells them apart by kind. Swiping is
 * turned off, so the pager changes page only through code. prefUtility and progressDialogHelper
 * are public so that handler classes such as ActionRunnable can reach them.
 */
package com.garlazo.iphone.controlcenter.alarm.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.model.GuideModel;

import java.util.ArrayList;

import app.services.PrefUtility;
import app.ui.handlers.GuidePagerAdapter;
import app.ui.handlers.IntroClickListener;
import dialogs.ProgressDialogHelper;
import databinding.LayoutBinding;
import app.ui.handlers.ActionRunnable;

/**
 * First-run intro: guide pages that the Continue button moves through once the privacy box is
 * ticked; the first page asks for consent, the last opens the permission screen.
 */
public final class IntroActivity extends AppCompatActivity {
    public final String logTag = "IntroActivity";
    public LayoutBinding binding;
    public ArrayList guideList = new ArrayList();
    public PrefUtility prefUtility;
    public ProgressDialogHelper progressDialogHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_intro, null, false);
        // Slots here: c is Continue, d the privacy checkbox, e the privacy text and f the pager.
        // Slots g to i are null on this screen, so code reading them here gets null.
        this.binding = new LayoutBinding(root, root.findViewById(R.id.btnContinue), root.findViewById(R.id.chkPrivacyPolicy),
                root.findViewById(R.id.txtPrivacyPolicy), root.findViewById(R.id.viewPagerGuide), null, null, null, 6);
        setContentView(root);
        this.prefUtility = new PrefUtility(this);
        // guideList is filled before the adapter is attached.
        guideList.add(new GuideModel(R.drawable.img_guide_1));
        guideList.add(new GuideModel(R.drawable.img_guide_2));
        guideList.add(new GuideModel(R.drawable.img_guide_3));
        guideList.add(new GuideModel(R.drawable.img_guide_4));
        ViewPager2 pager = (ViewPager2) binding.f;
        pager.setAdapter(new GuidePagerAdapter(this));
        pager.setUserInputEnabled(false);
        ((View) binding.c).setOnClickListener(new IntroClickListener(this, 2));
        ((View) binding.d).setOnClickListener(new IntroClickListener(this, 1));
        ((View) binding.e).setOnClickListener(new IntroClickListener(this, 0));
    }

    /** Dismisses the progress dialog on the UI thread (ActionRunnable case 12). */
    public void setLoading(boolean loading) {
        // runOnUiThread runs the task at once when called on the UI thread and posts it otherwise,
        // so this can be called from any thread.
        runOnUiThread(new ActionRunnable(this, 12));
    }
}

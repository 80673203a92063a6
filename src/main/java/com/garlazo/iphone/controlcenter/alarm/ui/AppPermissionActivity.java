/*
 * Sets the layout, creates prefUtility and gives the Allow button to ActionClickListener kind 1,
 * which holds all the step logic.
 */
package com.garlazo.iphone.controlcenter.alarm.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garlazo.iphone.controlcenter.alarm.R;

import app.services.PrefUtility;
import app.ui.handlers.ActionClickListener;

/**
 * First-run permission screen. Each tap on Allow (ActionClickListener case 1) takes one step: the
 * runtime permissions, then write settings, then the overlay permission, then on MIUI devices the
 * MIUI permission dialog, then the background chooser.
 */
public final class AppPermissionActivity extends AppCompatActivity {
    public PrefUtility prefUtility;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permission);
        // This is created before the button gets its listener; ViewClickListener case 1 later
        // reads activity.prefUtility when the MIUI dialog is cancelled.
        this.prefUtility = new PrefUtility(this);
        findViewById(R.id.btnAllow).setOnClickListener(new ActionClickListener(this, 1));
    }
}

/*
 * Runs the launch sequence. onCreate fetches and activates the remote config and hands one
 * LaunchStepCallback to the fetch listener, or invokes it directly when there is no config or
 * building one throws, so both paths reach onRemoteConfigDone. That method either blocks the
 * launch with a store dialog that cannot be cancelled, or starts the splash countdown and the
 * consent request. When the consent request throws, SplashLauncher is posted after the same splash
 * delay, so the launch still goes on.
 */
package com.garlazo.iphone.controlcenter.alarm.ui;

import android.view.ViewGroup;
import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.garlazo.iphone.controlcenter.alarm.R;

import app.ads.AdConfig;
import app.ads.AdHelper;
import app.ads.ConsentManager;
import app.services.PrefUtility;
import app.services.RemoteConfigHolder;
import app.services.RemoteConfigListener;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.PlayStoreRedirect;
import app.ui.handlers.SplashLauncher;
import consent.ConsentCallback;
import app.ui.handlers.LaunchStepCallback;
import app.ui.handlers.UpdateDialogHolder;

/**
 * The launcher: reads the remote config, then shows the forced-update dialog or asks for consent
 * and, after the splash delay, goes on to the intro, the permission screen or the main screen.
 */
public final class SplashLaunchActivity extends AppCompatActivity {
    public final String logTag = "SplashLaunchActivity";
    public PrefUtility prefUtility;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.prefUtility = new PrefUtility(this);
        LaunchStepCallback onDone = new LaunchStepCallback(this, 0);
        try {
            RemoteConfigHolder holder = new RemoteConfigHolder(this);
            if (holder.remoteConfig != null) {
                holder.remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(holder, onDone));
                // Returning here leaves onDone to the fetch listener, so the step below does not
                // run it a second time.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a remote config the launch goes on with the values AdConfig already holds.
        onDone.invoke();
    }

    /** The remote config has been read (or could not be): the update dialog, or consent. */
    public void onRemoteConfigDone() {
        // A callback that arrives after the activity began finishing stops here, before a dialog
        // or countdown is put on a closing window.
        if (isFinishing()) {
            return;
        }
        // Versions are compared by string equality, so any difference, older or newer, blocks the
        // launch. An unreadable installed version gives "", which also differs from a non-empty
        // versionName.
        if (AdConfig.isForceUpdate && !installedVersion().equals(AdConfig.versionName)) {
            showForceUpdateDialog();
            return;
        }
        // The launcher holds for the remote config's splash delay, counting it down.
        AdHelper.startCountdown(AdConfig.timeoutMillis / 1000, (TextView) findViewById(R.id.txtCountDown), this);
        try {
            ConsentManager consentManager = ConsentManager.defaultFactory.getConsentManager(getApplicationContext());
            consentManager.requestConsentInfo(this, new ConsentCallback(0, this, consentManager), new LaunchStepCallback(this, 2));
        } catch (Exception e) {
            // Without a consent answer to wait for, the launch goes on after the splash delay.
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).postDelayed(new SplashLauncher(this), AdConfig.timeoutMillis);
        }
    }

    private String installedVersion() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // A null versionName becomes "" so the equals call in onRemoteConfigDone is never made
            // on null.
            return name != null ? name : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Neither back nor an outside tap closes it: the only way on is the store. */
    private void showForceUpdateDialog() {
        UpdateDialogHolder holder = new UpdateDialogHolder(new PlayStoreRedirect(this));
        Dialog dialog = new Dialog(this);
        // requestWindowFeature must come before setContentView, because Android rejects it once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_force_update);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView message = (TextView) dialog.findViewById(R.id.txtUpdateMessage);
        message.setText(getString(R.string.msg_force_update, AdConfig.versionName));
        // The holder gets the dialog before the click listener is set, so the button's handler can
        // reach it.
        holder.dialog = dialog;
        dialog.findViewById(R.id.btnUpdate).setOnClickListener(new ActionClickListener(holder, 2));
        dialog.show();
    }
}

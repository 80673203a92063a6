/*
 * Wraps the Firebase Remote Config singleton and registers in-app defaults from an XML resource,
 * so reads return those values until fetched ones are activated; tag gives the class name for log
 * output.
 */
package app.services;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlazo.iphone.controlcenter.alarm.R;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigHolder {
    public final FirebaseRemoteConfig remoteConfig;
    public final String tag;

    public RemoteConfigHolder(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.tag = RemoteConfigHolder.class.getSimpleName();
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        if (this.remoteConfig != null) {
            this.remoteConfig.setDefaultsAsync(R.xml.default_remote_config);
        }
    }
}

/*
 * Receives the Mobile Ads initialization-complete callback and only checks that the status is
 * non-null, throwing if it is null, with no other work on completion.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class InitializationListener implements OnInitializationCompleteListener {
    public InitializationListener() {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Intrinsics.checkNotNullParameter(initializationStatus, "it");
    }
}

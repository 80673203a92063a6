/*
 * Wraps the User Messaging Platform's ConsentInformation for one Context and starts consent-info
 * updates, with getInstance delegating to the AdRegistry in defaultFactory. canRequestAds reports
 * only what ConsentInformation says. The two request methods build the same parameters and differ
 * only in their success listener: a ConsentInfoUpdateListener built from both callbacks, or a
 * CallbackAdapter around a ConsentHandler. Both report failure through ConsentFailureListener to
 * the ConsentCallback, and results arrive later through those listeners rather than as return
 * values.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import app.content.CallbackAdapter;
import callback.ConsentUpdateCallback;
import common.AdRegistry;
import consent.ConsentCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentManager {
    public static final AdRegistry defaultFactory;
    public static volatile ConsentManager instance;
    public final ConsentInformation consentInfo;

    static {
        // Created once during class initialization, so it exists before the first getInstance
        // call.
        defaultFactory = new AdRegistry(23, 0);
    }

    public ConsentManager(Context context) {
        ConsentInformation instance = UserMessagingPlatform.getConsentInformation(context);
        // Throws if the platform returns null, so the final consentInfo field is never null once
        // construction finishes.
        Intrinsics.checkNotNullExpressionValue(instance, "getConsentInformation(...)");
        this.consentInfo = instance;
    }

    /** The app's one ConsentManager, as defaultFactory hands it out. */
    public static ConsentManager getInstance(Context context) {
        return defaultFactory.getConsentManager(context);
    }

    public final boolean canRequestAds() {
        return this.consentInfo.canRequestAds();
    }

    public final void requestConsentInfo(Activity activity, ConsentCallback consentCallback, ConsentUpdateCallback updateCallback) {
        // A null activity throws here, before any request is built or sent.
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Debug settings are explicitly null, so no debug geography or test device applies to this
        // request.
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(null)
                .build();

        ConsentInformation.OnConsentInfoUpdateSuccessListener consentInfoUpdateSuccessListener = new ConsentInfoUpdateListener(updateCallback, 6, activity, consentCallback);
        ConsentInformation.OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener = new ConsentFailureListener(consentCallback, 1);
        // Asynchronous: the method returns at once, and one of the two listeners is called later.
        this.consentInfo.requestConsentInfoUpdate(activity, consentRequestParameters, consentInfoUpdateSuccessListener, onConsentInfoUpdateFailureListener);
    }

    public final void requestConsentInfoLogged(Activity activity, ConsentCallback consentCallback, ConsentHandler consentHandler) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(null)
                .build();
        ConsentInformation consentInformation = this.consentInfo;
        ConsentInformation.OnConsentInfoUpdateSuccessListener callbackAdapter = new CallbackAdapter(consentHandler, 17);
        // Failure mode 0 here versus 1 in requestConsentInfo; ConsentFailureListener handles both
        // the same way.
        ConsentInformation.OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener = new ConsentFailureListener(consentCallback, 0);
        consentInformation.requestConsentInfoUpdate(activity, consentRequestParameters, callbackAdapter, onConsentInfoUpdateFailureListener);
    }
}

/*
 * Runs one of five fixed tasks on a stored target, chosen by the integer id given at construction,
 * and returns its result.
 */
package platform;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class SwitchCallable implements Callable {

    public final int id;

    public final Object target;

    /**
     * The caller must pair id with a target of matching type; otherwise the cast in call() throws
     * ClassCastException.
     */
    public SwitchCallable(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    // The id selects which task runs on the target.
    @Override // java.util.concurrent.Callable
    public final Object call() throws FirebaseInstallationsException, IOException {
        int i = this.id;
        Object object = this.target;
        // Ids 0 to 3 each map to one case, and any other id, including a negative one, reads from
        // a ConfigStorageClient. Case 0 only wraps the target in a JsReplyProxyAdapter, while
        // cases 1 and 2 pass it to static methods of CrashlyticsCore and FirebaseInstallations.
        switch (i) {
            case 0:
                final JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) object;
                return new JsReplyProxyAdapter(jsReplyProxyBoundaryInterface);
            case 1:
                return CrashlyticsCore.d((CrashlyticsCore) object);
            case 2:
                return FirebaseInstallations.e((FirebaseInstallations) object);
            case 3:
                return ((RemoteConfigComponent) object).getDefault();
            default:
                return ((ConfigStorageClient) object).read();
        }
    }
}

/*
 * Exposes the boundary profile store as an androidx.webkit.ProfileStore. Each of the four methods
 * first checks FeatureGate.PROFILE.isSupported() and otherwise throws
 * FeatureGate.unsupportedException(), so the check runs on every call. Profile handles from the
 * boundary are turned into ProfileBoundaryInterface proxies by BoundaryProxyFactory.createProxy
 * and then wrapped in w0_2 with the argument 27.
 */
package platform;

import androidx.appcompat.app.w0_2;
import androidx.webkit.ProfileStore;

import java.lang.reflect.InvocationHandler;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class ProfileStoreAdapter implements ProfileStore {
    public static ProfileStoreAdapter sInstance;
    public final ProfileStoreBoundaryInterface mBoundaryInterface;

    public ProfileStoreAdapter(ProfileStoreBoundaryInterface profileStoreBoundaryInterface) {
        this.mBoundaryInterface = profileStoreBoundaryInterface;
    }

    @Override // androidx.webkit.ProfileStore
    public final boolean deleteProfile(String str) {
        if (FeatureGate.PROFILE.isSupported()) {
            return this.mBoundaryInterface.deleteProfile(str);
        }
        throw FeatureGate.unsupportedException();
    }

    @Override // androidx.webkit.ProfileStore
    public final List getAllProfileNames() {
        if (FeatureGate.PROFILE.isSupported()) {
            return this.mBoundaryInterface.getAllProfileNames();
        }
        throw FeatureGate.unsupportedException();
    }

    @Override // androidx.webkit.ProfileStore
    public final webview.WebProfile getOrCreateProfile(String str) {
        if (FeatureGate.PROFILE.isSupported()) {
            // A new wrapper object is built on every call, so two calls for the same name return
            // distinct objects.
            return new w0_2((ProfileBoundaryInterface) boundary.BoundaryProxyFactory.createProxy(ProfileBoundaryInterface.class, this.mBoundaryInterface.getOrCreateProfile(str)), 27);
        }
        throw FeatureGate.unsupportedException();
    }

    @Override // androidx.webkit.ProfileStore
    public final webview.WebProfile getProfile(String str) {
        if (FeatureGate.PROFILE.isSupported()) {
            InvocationHandler profile = this.mBoundaryInterface.getProfile(str);
            // A null handler from the boundary is returned as null rather than being proxied.
            if (profile != null) {
                return new w0_2((ProfileBoundaryInterface) boundary.BoundaryProxyFactory.createProxy(ProfileBoundaryInterface.class, profile), 27);
            }
            return null;
        }
        throw FeatureGate.unsupportedException();
    }
}

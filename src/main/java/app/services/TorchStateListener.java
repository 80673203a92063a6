/*
 * Passes torch on/off changes reported by the camera service to ControlStateHelper, so its
 * flashlight state follows changes made from anywhere.
 */
package app.services;

import android.hardware.camera2.CameraManager;
import kotlin.jvm.internal.Intrinsics;

public final class TorchStateListener extends CameraManager.TorchCallback {
    public final ControlStateHelper owner;

    public TorchStateListener(ControlStateHelper controlStateHelper) {
        this.owner = controlStateHelper;
    }

    @Override
    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        Intrinsics.checkNotNullParameter(cameraId, "cameraId");
        super.onTorchModeChanged(cameraId, enabled);
        // cameraId is ignored, so a change on any camera sets the same single state.
        this.owner.setFlashlightOn(enabled);
    }
}

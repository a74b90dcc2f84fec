package app.vault

import android.hardware.camera2.CameraManager

/**
 * Opens the controller's front camera whenever the system reports it free: at once after
 * registering, and again after another app that took it has let it go.
 */
class CameraAvailabilityCallback(private val controller: CameraController) : CameraManager.AvailabilityCallback() {
    companion object {
        /** Read by ViewUpdateRunnable's camera-open branch; holds no state. */
        @JvmField
        val unused = 0
    }

    override fun onCameraAvailable(cameraId: String) {
        if (cameraId == controller.cameraId) controller.openDevice()
    }
}

/*
 * Supplies the shared CameraController to a lazy delegate. The first call builds one from the
 * application instance and stores it in CameraController.instance, and later calls return that
 * stored object.
 */
package com.norvarex.applock.activity

import com.norvarex.applock.BaseLockAppApplication
import app.vault.CameraController

// Init (app context)
object CameraControllerInitializer : Function0<CameraController> {
    override fun invoke(): CameraController {
        if (CameraController.instance == null) {
            val application = BaseLockAppApplication.instance
            CameraController.instance = CameraController(application)
        }
        return CameraController.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }
}

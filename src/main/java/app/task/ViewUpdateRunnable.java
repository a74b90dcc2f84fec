/*
 * Runs one deferred step chosen by kind. Kind 0 registers an invalidation client with the
 * multi-instance service and then attaches its observer. Kind 1 updates the controls. Kind 2
 * switches the new lock activity's fingerprint indicator on. Kind 3 opens the controller's camera.
 * Any other kind tells the passcode setup callback that confirmation is complete.
 */
package app.task;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.RemoteException;
import android.util.Log;

import app.applist.PasscodeSetupFragment;
import app.binding.LockActivityBinding;
import app.ui.ControlsHelper;
import app.vault.CameraAvailabilityCallback;
import app.vault.CameraController;

import com.norvarex.applock.activity.NewLockActivity;
import com.norvarex.applock.views.FingerPrintView;

import ng.g_2;

public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewUpdateRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                InvalidationClient client = (InvalidationClient) target;
                g_2.e(client, "this$0");
                try {
                    MultiInstanceService multiInstanceService = client.service;
                    // With no connected service, nothing is registered and the observer is not
                    // added.
                    if (multiInstanceService != null) {
                        // The id is stored first and the observer is added only after registration
                        // succeeds. A RemoteException skips the observer and is only logged.
                        client.clientId = multiInstanceService.registerCallback(client.callback, client.name);
                        LocalMediaProvider localMediaProvider = client.tracker;
                        LocalMediaProvider.Observer observer = client.observer;
                        if (observer != null) {
                            localMediaProvider.addObserver(observer);
                        } else {
                            g_2.i("observer");
                            throw null;
                        }
                    }
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 1:
                ((ControlsHelper) target).update();
                return;
            case 2:
                NewLockActivity activity = (NewLockActivity) target;
                g_2.e(activity, "this$0");
                LockActivityBinding lockActivityBinding = activity.binding;
                if (lockActivityBinding != null) {
                    // A visibility of 0 is View.VISIBLE. A shown fingerprint container gets its
                    // icon switched on; otherwise the separate finger image is.
                    if (lockActivityBinding.fingerprintContainer.getVisibility() == 0) {
                        LockActivityBinding lockActivityBinding2 = activity.binding;
                        if (lockActivityBinding2 != null) {
                            lockActivityBinding2.fingerIcon.setState(FingerPrintView.FingerPrintState.ON);
                            return;
                        } else {
                            g_2.i("binding");
                            throw null;
                        }
                    }
                    LockActivityBinding lockActivityBinding3 = activity.binding;
                    if (lockActivityBinding3 != null) {
                        lockActivityBinding3.fingerImage.setState(FingerPrintView.FingerPrintState.ON);
                        return;
                    } else {
                        g_2.i("binding");
                        throw null;
                    }
                } else {
                    g_2.i("binding");
                    throw null;
                }
            case 3:
                CameraController controller = (CameraController) target;
                int state = CameraAvailabilityCallback.unused;
                g_2.e(controller, "this$0");
                try {
                    CameraManager cameraManager = controller.getCameraManager();
                    String cameraId = controller.cameraId;
                    g_2.b(cameraId);
                    // The open result is delivered to the device callback on the controller's
                    // background handler. A null handler would make openCamera use the calling
                    // thread's looper.
                    cameraManager.openCamera(cameraId, controller.deviceCallback, controller.backgroundHandler);
                    return;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                PasscodeSetupFragment fragment = (PasscodeSetupFragment) target;
                g_2.e(fragment, "this$0");
                PasscodeSetupFragment.SetupCallback setupCallback = fragment.callback;
                // A null callback means the confirmation is not reported to anyone.
                if (setupCallback != null) {
                    setupCallback.onConfirmComplete();
                    return;
                }
                return;
        }
    }
}

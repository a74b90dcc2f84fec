/*
 * Runs one deferred finishing step chosen by kind. Kind 1 dispatches a playback event unless the
 * playback was released. Kind 2 starts a controls animation and kind 3 closes the guide dialog.
 * Any other kind switches the lock window's fingerprint indicator on.
 */
package app.task;

import app.binding.LockActivityBinding;
import app.ui.ControlsHelper;

import com.norvarex.applock.activity.GuideDialogActivity;
import com.norvarex.applock.views.FingerPrintView;
import com.norvarex.applock.views.LockWindow;

import media.Playback;
import media.PlaybackEvents;

import ng.g_2;

public final class FinishRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public FinishRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ActivityVaultBinding vaultBinding = (ActivityVaultBinding) target;
                g_2.e(vaultBinding, "this$0");
                throw null;
            case 1:
                Playback playback = (Playback) target;
                // A released playback is skipped, so no event is dispatched for it after release.
                if (!playback.released) {
                    PlaybackEvents.Dispatcher dispatcher = playback.dispatcher;
                    dispatcher.getClass();
                    dispatcher.dispatch(playback);
                    return;
                }
                return;
            case 2:
                ((ControlsHelper) target).animator.start();
                return;
            case 3:
                GuideDialogActivity activity = (GuideDialogActivity) target;
                int defaultValue = GuideDialogActivity.DEFAULT_VALUE;
                g_2.e(activity, "this$0");
                activity.finish();
                return;
            default:
                LockWindow lockWindow = (LockWindow) target;
                g_2.e(lockWindow, "this$0");
                // Any Exception in this block is printed and not rethrown. That includes the
                // NullPointerException raised when the binding is missing.
                try {
                    LockActivityBinding lockActivityBinding = lockWindow.viewBinding;
                    if (lockActivityBinding == null) {
                        g_2.i("binding");
                        throw null;
                    } else if (lockActivityBinding.fingerprintContainer.getVisibility() == 0) {
                        LockActivityBinding lockActivityBinding2 = lockWindow.viewBinding;
                        if (lockActivityBinding2 != null) {
                            lockActivityBinding2.fingerIcon.setState(FingerPrintView.FingerPrintState.ON);
                        } else {
                            g_2.i("binding");
                            throw null;
                        }
                    } else {
                        LockActivityBinding lockActivityBinding3 = lockWindow.viewBinding;
                        if (lockActivityBinding3 != null) {
                            lockActivityBinding3.fingerImage.setState(FingerPrintView.FingerPrintState.ON);
                        } else {
                            g_2.i("binding");
                            throw null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}

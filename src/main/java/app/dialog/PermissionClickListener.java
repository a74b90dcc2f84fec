/*
 * Shared click handler for three screens, chosen by mode. Mode 0 dismisses a DeleteAppDataDialog.
 * Mode 1 calls an UnHideDialog's confirm listener and then dismisses the dialog. Any other mode
 * records that fingerprint unlock is enabled and tells a StepEnableFingerFragment's listener it is
 * done. The fragment field must hold the type its mode expects, or the cast in onClick throws
 * ClassCastException.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.applist.StepEnableFingerFragment;
import prefs.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionClickListener implements View.OnClickListener {
    public final androidx.fragment.app.Fragment fragment;
    public final int mode;
    public PermissionClickListener(int mode, androidx.fragment.app.Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.mode) {
        case 0: 
            {
                // Mode 0 only closes the dialog and runs no callback.
                DeleteAppDataDialog deleteAppDataDialog = (DeleteAppDataDialog) this.fragment;
                Intrinsics.checkNotNullParameter(deleteAppDataDialog, "this$0");
                deleteAppDataDialog.dismiss();
                return;
            }
        case 1: 
            {
                UnHideDialog unHideDialog = (UnHideDialog) this.fragment;
                Intrinsics.checkNotNullParameter(unHideDialog, "this$0");
                UnHideDialog.UnHideListener unHideListener = unHideDialog.listener;
                // The confirm callback is optional. dismiss() runs whether or not it is set.
                if (unHideListener != null) {
                    unHideListener.onConfirm();
                }
                unHideDialog.dismiss();
                return;
            }
        default: 
            {
                // Every mode other than 0 and 1 lands here, for example 2 or -1.
                StepEnableFingerFragment stepEnableFingerFragment = (StepEnableFingerFragment) this.fragment;
                Intrinsics.checkNotNullParameter(stepEnableFingerFragment, "this$0");
                Context context = stepEnableFingerFragment.getContext();
                // When getContext() returns null the preference is skipped, but the done listener still
                // runs.
                if (context != null) {
                    AppPrefs.putBoolean(context, "is_enable_finger_print", true);
                }
                StepEnableFingerFragment.OnEnableDoneListener onEnableDoneListener = stepEnableFingerFragment.listener;
                if (onEnableDoneListener != null) {
                    // Without a listener the method just returns, and only the preference write
                    // has happened.
                    onEnableDoneListener.onDone();
                    return;
                }
                return;
            }
        }
    }
}

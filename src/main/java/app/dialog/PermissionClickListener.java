package app.dialog;

import android.content.Context;
import android.view.View;

import app.applist.StepEnableFingerFragment;
import prefs.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode picks the fragment type: 0 expects DeleteAppDataDialog, 1 expects UnHideDialog, and any
 * other value expects StepEnableFingerFragment. A mismatch throws ClassCastException.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final androidx.fragment.app.o_2 fragment;
    public final int mode;
    public PermissionClickListener(int mode, androidx.fragment.app.o_2 fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.mode) {
        case 0: 
            {
                DeleteAppDataDialog deleteAppDataDialog = (DeleteAppDataDialog) this.fragment;
                int code = DeleteAppDataDialog.DEFAULT_INT;
                Intrinsics.e(deleteAppDataDialog, "this$0");
                deleteAppDataDialog.a0();
                return;
            }
        case 1: 
            {
                UnHideDialog unHideDialog = (UnHideDialog) this.fragment;
                int code = UnHideDialog.defaultCode5;
                Intrinsics.e(unHideDialog, "this$0");
                UnHideDialog.UnHideListener unHideListener = unHideDialog.listener;
                // The confirm callback is optional. a0() runs whether or not it is set.
                if (unHideListener != null) {
                    unHideListener.onConfirm();
                }
                unHideDialog.a0();
                return;
            }
        default: 
            {
                StepEnableFingerFragment stepEnableFingerFragment = (StepEnableFingerFragment) this.fragment;
                int index = StepEnableFingerFragment.DEFAULT_INDEX;
                Intrinsics.e(stepEnableFingerFragment, "this$0");
                Context context = stepEnableFingerFragment.o();
                // When o() returns null the preference is skipped, but the done listener still
                // runs.
                if (context != null) {
                    AppPrefs.putBoolean(context, "is_enable_finger_print", true);
                }
                StepEnableFingerFragment.OnEnableDoneListener onEnableDoneListener = stepEnableFingerFragment.listener;
                if (onEnableDoneListener != null) {
                    onEnableDoneListener.onDone();
                    return;
                }
                return;
            }
        }
    }
}

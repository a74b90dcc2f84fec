/*
 * Forces a bottom sheet dialog to open fully when it is shown. On show it looks up the sheet
 * container by the design_bottom_sheet id and, if that view is a FrameLayout, sets its
 * BottomSheetBehavior to the expanded state.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override 
    public final void onShow(DialogInterface dialogInterface) {
        FrameLayout frameLayout;
        AppCompatDialog appCompatDialog = this.dialog;
        Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
        View view = appCompatDialog.findViewById(R.id.design_bottom_sheet);
        // A view that is absent or is not a FrameLayout leaves frameLayout null, so the dialog
        // keeps its default sheet state.
        if (view instanceof FrameLayout) {
            frameLayout = (FrameLayout) view;
        } else {
            frameLayout = null;
        }
        if (frameLayout != null) {
            BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}

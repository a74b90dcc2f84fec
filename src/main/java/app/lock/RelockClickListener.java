/*
 * Handles two clicks picked by actionId: on the settings screen it opens a relock popup under the
 * relock text, and on a filter dialog it switches sorting to date. The popup case replaces any
 * popup the activity still holds, inflates popup_relock, wires its two option rows and its content
 * view to other click listeners, stores the new window on the activity, and shows it anchored to
 * tvRelock.
 */
package app.lock;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivitySettingBinding;
import app.config.BaseApplication;
import app.dialog.FilterDialog;
import app.listener.ConfirmClickListener;
import app.sort.SortField;
import app.view.ViewFinder;
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;
import com.norvarex.applock.activity.SettingActivity;
import ng.Intrinsics;

public final class RelockClickListener implements View.OnClickListener {
    // Selects which of the screen actions below this listener performs.
    public final int actionId;
    public final Object target;

    public RelockClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object target = this.target;
        switch(actionId) {
            case 0: {
                SettingActivity activity = (SettingActivity)target;
                int i = SettingActivity.NO_ACTION;
                Intrinsics.e(activity, "this$0");
                BaseApplication.instance.setKey("action_on_relock");
                ActivitySettingBinding binding = activity.binding;
                if(binding == null) {
                    Intrinsics.i("binding");
                    throw null;
                }
                TextView relockView = binding.tvRelock;
                Intrinsics.d(relockView, "binding.tvRelock");
                // Dismissing the previous window first keeps repeated clicks from stacking popups,
                // because activity.popupWindow is overwritten below.
                PopupWindow oldWindow = activity.popupWindow;
                if(oldWindow != null) {
                    oldWindow.dismiss();
                }
                View popupView = activity.getLayoutInflater().inflate(R.layout.popup_relock, null, false);
                // Tracks which required view was not found, for the error message.
                int missingId = R.id.btn_after_exit;
                RelativeLayout afterExitButton = (RelativeLayout)ViewFinder.findById(R.id.btn_after_exit, popupView);
                if(afterExitButton != null) {
                    // missingId advances only after the first lookup succeeds, so the error names
                    // the first row that is absent.
                    missingId = R.id.btn_after_screen_off;
                    RelativeLayout afterScreenOffButton = (RelativeLayout)ViewFinder.findById(R.id.btn_after_screen_off, popupView);
                    if(afterScreenOffButton != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout)popupView;
                        afterExitButton.setOnClickListener(new ConfirmClickListener(activity, 1));
                        afterScreenOffButton.setOnClickListener(new HomeMenuClickListener(activity, 1));
                        // Width is the _150sdp dimension truncated to whole pixels, -2 is
                        // ViewGroup.LayoutParams.WRAP_CONTENT for the height, and true makes the
                        // popup focusable.
                        activity.popupWindow = new PopupWindow(root, ((int)activity.getResources().getDimension(R.dimen._150sdp)), -2, true);
                        View contentView = activity.popupWindow.getContentView();
                        if(contentView != null) {
                            contentView.setOnClickListener(new MainClickListener(activity, 2));
                        }
                        PopupWindow newWindow = activity.popupWindow;
                        if(newWindow != null) {
                            // Offsets are in pixels: the popup sits 150 to the left and 30 above
                            // the default drop-down position under tvRelock.
                            newWindow.showAsDropDown(relockView, -150, -30);
                        }
                        return;
                    }
                }
                // Reached when either row is missing; the NullPointerException names the resource
                // held in missingId.
                String resourceName = popupView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            }
            default: {
                FilterDialog dialog = (FilterDialog)target;
                int i = FilterDialog.DEFAULT_VALUE;
                Intrinsics.e(dialog, "this$0");
                // filterType is set before updateFilterLabels so the labels are rebuilt from the
                // Date value.
                dialog.filterType = SortField.Date;
                dialog.updateFilterLabels();
                return;
            }
        }
    }
}

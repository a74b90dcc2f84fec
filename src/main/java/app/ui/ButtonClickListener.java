/*
 * Click listener whose int type, fixed at construction, selects the action on an untyped target.
 * Type 0 does nothing, types 1 and 2 call onBackPressed on an IconCamouflageActivity or a
 * PreviewImageActivity, and every other value finishes a TeamPolicyActivity.
 */
package app.ui;

import android.view.View;

import com.norvarex.applock.activity.IconCamouflageActivity;
import com.norvarex.applock.activity.PreviewImageActivity;
import com.norvarex.applock.activity.TeamPolicyActivity;


public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The caller must pair each type with a target of the matching class; a mismatch only shows up
     * as a ClassCastException when the view is clicked.
     */
    public ButtonClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Mode 0 served the player library's own control view, which the app never builds; nothing to do.
                return;
            case 1:
                IconCamouflageActivity iconCamouflageActivity = (IconCamouflageActivity) target;
                iconCamouflageActivity.onBackPressed();
                return;
            case 2:
                PreviewImageActivity previewImageActivity = (PreviewImageActivity) target;
                previewImageActivity.onBackPressed();
                return;
            // finish() closes the activity directly, without going through onBackPressed as types
            // 1 and 2 do.
            default:
                TeamPolicyActivity teamPolicyActivity = (TeamPolicyActivity) target;
                teamPolicyActivity.finish();
                return;
        }
    }
}

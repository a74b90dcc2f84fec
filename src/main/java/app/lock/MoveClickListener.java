/*
 * Maps four click actions, picked by actionId, onto an album screen, the settings screen, the
 * vault screen and a passcode fragment: opening the move-to-album screen for the selected media,
 * flipping the uninstall switch, asking to move items to trash, and switching the passcode mode.
 * target is an Object so the fragment case fits, and each case casts it to the type that case
 * expects.
 */
package app.lock;

import android.view.View;
import android.widget.CompoundButton;

import app.applist.PasscodeFragment;
import app.binding.ActivitySettingBinding;
import app.config.BaseApplication;
import app.dialog.MoveToTrashDialog;
import com.norvarex.applock.activity.ActivityAlbum;
import com.norvarex.applock.activity.ActivityMoveToAlbum;
import com.norvarex.applock.activity.RestoreConfirmListener;
import com.norvarex.applock.activity.SettingActivity;
import com.norvarex.applock.activity.VaultActivity;
import ng.Intrinsics;
import ng.Reflection;

import java.util.ArrayList;

public final class MoveClickListener implements View.OnClickListener {
    // Selects which of the screen actions below this listener performs.
    public final int actionId;
    public final Object target;

    public MoveClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object target = this.target;
        switch(actionId) {
            case 0: {
                ActivityAlbum album = (ActivityAlbum)target;
                int i = ActivityAlbum.DEFAULT_INT;
                Intrinsics.e(album, "this$0");
                BaseApplication.instance.setKey("action_move_in_album");
                ArrayList selected = ActivityMoveToAlbum.selectedMedias;
                // The list handed on is the album's own selectedMedias, not the static
                // ActivityMoveToAlbum.selectedMedias read on the line above.
                album.startActivity(ActivityMoveToAlbum.IntentFactory.createIntent(album, album.selectedMedias));
                return;
            }
            case 1: {
                SettingActivity activity = (SettingActivity)target;
                int i = SettingActivity.NO_ACTION;
                Intrinsics.e(activity, "this$0");
                BaseApplication.instance.setKey("action_on_container_uninstall");
                ActivitySettingBinding binding = activity.binding;
                if(binding != null) {
                    CompoundButton switchUninstall = binding.switchUninstall;
                    // Negating isChecked makes every click flip the switch, and setChecked with a
                    // changed value also notifies any OnCheckedChangeListener set on that switch.
                    switchUninstall.setChecked(!switchUninstall.isChecked());
                    return;
                }
                // A null binding ends in an exception: throw null raises NullPointerException if
                // nothing before it has thrown.
                Intrinsics.i("binding");
                throw null;
            }
            case 2: {
                VaultActivity activity = (VaultActivity)target;
                int i = VaultActivity.DEFAULT_ID;
                Intrinsics.e(activity, "this$0");
                BaseApplication.instance.setKey("action_remove");
                RestoreConfirmListener confirmListener = new RestoreConfirmListener(activity);
                MoveToTrashDialog moveToTrashDialog = new MoveToTrashDialog();
                // The RestoreConfirmListener is attached before the dialog is passed to g0.
                moveToTrashDialog.listener = confirmListener;
                moveToTrashDialog.g0(activity.u(), Reflection.a(MoveToTrashDialog.class).b());
                return;
            }
            default: {
                PasscodeFragment fragment = (PasscodeFragment)target;
                int i = PasscodeFragment.DEFAULT_MODE;
                Intrinsics.e(fragment, "this$0");
                // The mode flag is flipped before updateUi runs, so the refresh reads the new
                // value.
                fragment.isSettingUp = !fragment.isSettingUp;
                fragment.updateUi();
                return;
            }
        }
    }
}

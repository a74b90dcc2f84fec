/*
 * Dispatches four clicks by actionId: asking the album screen to confirm un-hiding selected items,
 * leaving the intruder or settings screens, and starting collection of video paths in the vault.
 * Each case casts the shared BaseActivity target to its own activity class, so id and target must
 * be paired when the listener is built.
 */
package app.lock;

import android.view.View;

import app.config.BaseApplication;
import coroutine.CoroutineHelper;
import app.dialog.UnHideDialog;
import com.norvarex.applock.activity.ActivityAlbum;
import com.norvarex.applock.activity.CollectVideoPathsTask;
import com.norvarex.applock.activity.DeleteDialogListener;
import com.norvarex.applock.activity.IntruderActivity;
import com.norvarex.applock.activity.SettingActivity;
import com.norvarex.applock.activity.VaultActivity;
import ng.Intrinsics;
import ng.Reflection;

public final class RestoreClickListener implements View.OnClickListener {
    // Selects which of the screen actions below this listener performs.
    public final int actionId;
    public final BaseActivity target;

    public RestoreClickListener(BaseActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        BaseActivity target = this.target;
        switch(actionId) {
            case 0: {
                ActivityAlbum album = (ActivityAlbum)target;
                int i = ActivityAlbum.DEFAULT_INT;
                Intrinsics.e(album, "this$0");
                // The restore key is set before the confirmation dialog is built, and the
                // DeleteDialogListener is attached to the dialog before it is passed to g0.
                BaseApplication.instance.setKey("action_restore_in_album");
                DeleteDialogListener dialogListener = new DeleteDialogListener(album);
                UnHideDialog unHideDialog = new UnHideDialog();
                unHideDialog.listener = dialogListener;
                unHideDialog.g0(album.u(), Reflection.a(UnHideDialog.class).b());
                return;
            }
            case 1: {
                IntruderActivity activity = (IntruderActivity)target;
                int i = IntruderActivity.DEFAULT_VALUE;
                Intrinsics.e(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 2: {
                SettingActivity activity = (SettingActivity)target;
                int i = SettingActivity.NO_ACTION;
                Intrinsics.e(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                VaultActivity activity = (VaultActivity)target;
                int i = VaultActivity.DEFAULT_ID;
                Intrinsics.e(activity, "this$0");
                // Here the CollectVideoPathsTask itself is the block given to
                // CoroutineHelper.launch, built with the activity and a null second argument,
                // rather than a lambda that calls run().
                CollectVideoPathsTask task = new CollectVideoPathsTask(activity, null);
                CoroutineHelper.launch(activity.ioScope, task);
                return;
            }
        }
    }
}

/*
 * Handles toolbar taps by mode: 0 goes back on ImportAlbumActivity, 1 asks through a
 * MoveToTrashDialog to move PreviewImageActivity's current album to trash, and any other value
 * goes back on TrashActivity. The target is cast to the mode's type, so a mismatch throws
 * ClassCastException on click.
 */
package app.lock;

import android.view.View;

import com.norvarex.applock.activity.ImportAlbumActivity;
import com.norvarex.applock.activity.PreviewImageActivity;
import com.norvarex.applock.activity.TrashActivity;
import com.norvarex.applock.model.AlbumWithMedias;

import app.config.BaseApplication;
import app.dialog.MoveToTrashDialog;
import ng.g_2;
import ng.n_2;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity target;

    public ToolbarClickListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ImportAlbumActivity activity = (ImportAlbumActivity) target;
                int zeroIndex = ImportAlbumActivity.ZERO_INDEX;
                g_2.e(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 1: {
                PreviewImageActivity activity = (PreviewImageActivity) target;
                int defaultIndex = PreviewImageActivity.DEFAULT_INDEX;
                g_2.e(activity, "this$0");
                BaseApplication.instance.logEvent("action_move_to_trash");
                // currentAlbum is read once; with no album loaded, the tap is still logged but no
                // dialog appears.
                AlbumWithMedias value = (AlbumWithMedias) activity.currentAlbum.getValue();
                if (value != null) {
                    // The album read at tap time is passed into the listener together with the
                    // activity, and the listener is set on the dialog before it is passed on.
                    PreviewImageActivity.AlbumConfirmListener listener = new PreviewImageActivity.AlbumConfirmListener(activity, value);
                    MoveToTrashDialog dialog = new MoveToTrashDialog();
                    dialog.listener = listener;
                    dialog.g0(activity.u(), n_2.a(MoveToTrashDialog.class).b());
                    return;
                }
                return;
            }
            default: {
                TrashActivity activity = (TrashActivity) target;
                int defaultPosition = TrashActivity.DEFAULT_POSITION;
                g_2.e(activity, "this$0");
                activity.onBackPressed();
                return;
            }
        }
    }
}

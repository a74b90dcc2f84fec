/*
 * Routes one click to one of four screen actions, picked by the actionId fixed at construction:
 * going back from an album, importing the selected albums, moving the image on the preview pager's
 * current page, or opening the create-album dialog. Each case casts the shared target to the
 * activity it needs, so whoever builds the listener must pair the id with the matching activity,
 * or the click fails with ClassCastException.
 */
package app.lock;

import android.view.View;

import app.binding.ActivityPreviewImageBinding;
import app.config.BaseApplication;
import coroutine.CoroutineHelper;
import app.dialog.CreateAlbumDialog;
import com.norvarex.applock.model.MediaItem;
import com.norvarex.applock.activity.ActivityAlbum;
import com.norvarex.applock.activity.ActivityMoveToAlbum;
import com.norvarex.applock.activity.ImportAlbumActivity;
import com.norvarex.applock.activity.ImportAlbumActivity.ImportSelectedAlbumsTask;
import com.norvarex.applock.activity.PreviewImageActivity;
import com.norvarex.applock.activity.VaultActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

public final class AlbumClickListener implements View.OnClickListener {
    // Selects which of the screen actions below this listener performs.
    public final int actionId;
    public final BaseActivity target;

    public AlbumClickListener(BaseActivity target, int actionId) {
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
                // checkNotNullParameter throws a NullPointerException when the listener holds a
                // null target, so that failure appears at click time rather than at construction.
                Intrinsics.checkNotNullParameter(album, "this$0");
                album.onBackPressed();
                return;
            }
            case 1: {
                ImportAlbumActivity activity = (ImportAlbumActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ImportSelectedAlbumsTask task = new ImportSelectedAlbumsTask(activity);
                // The task is built on the click, but its run() is called only inside the block
                // handed to CoroutineHelper.launch with the activity's ioScope; the block returns
                // Unit as its result.
                CoroutineHelper.launch(activity.ioScope, (scope, cont) -> { task.run(); return kotlin.Unit.INSTANCE; });
                return;
            }
            case 2: {
                PreviewImageActivity activity = (PreviewImageActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BaseApplication.instance.setKey("action_move");
                MediaItem[] items = new MediaItem[1];
                List<MediaItem> mediaList = activity.getMediaList();
                ActivityPreviewImageBinding binding = activity.binding;
                // A null binding ends in UninitializedPropertyAccessException from
                // throwUninitializedPropertyAccessException; the throw null after it only keeps
                // Java from treating the branch as falling through.
                if(binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the page currently shown is moved: with the pager on page 2, the third
                // entry of getMediaList() becomes the single element of the list sent on; an index
                // past the list's end makes List.get throw IndexOutOfBoundsException.
                items[0] = mediaList.get(binding.viewPager.getCurrentItem());
                activity.startActivity(ActivityMoveToAlbum.IntentFactory.createIntent(activity, new ArrayList<>(java.util.Arrays.asList(items))));
                return;
            }
            // Any actionId other than 0, 1 or 2, negative values included, reaches this branch;
            // the dialog's tag is the Kotlin simple class name, "CreateAlbumDialog".
            default: {
                VaultActivity activity = (VaultActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                new CreateAlbumDialog().show(activity.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(CreateAlbumDialog.class).getSimpleName());
                return;
            }
        }
    }
}

/*
 * Handles five click actions picked by actionId: importing into the open album, leaving the import
 * preview, running the selected-media import, opening album import from the vault, and switching
 * on usage access in the permission dialog. The target is typed Object because the last case works
 * on a dialog rather than an activity; each case casts it, so a wrong pairing of id and target
 * raises ClassCastException.
 */
package app.lock;

import android.content.Intent;
import android.view.View;

import app.binding.PermissionDialogBinding;
import app.config.BaseApplication;
import coroutine.CoroutineHelper;
import app.dialog.PermissionDialog;
import com.norvarex.applock.activity.ActivityAlbum;
import com.norvarex.applock.activity.ImportAlbumActivity;
import com.norvarex.applock.activity.ImportPreviewActivity;
import com.norvarex.applock.activity.SelectMediaImportItemActivity.ImportSelectedMediaTask;
import com.norvarex.applock.activity.SelectMediaImportItemActivity;
import com.norvarex.applock.activity.VaultActivity;
import com.norvarex.applock.model.AlbumWithMedias;
import kotlin.jvm.internal.Intrinsics;

public final class ImportClickListener implements View.OnClickListener {
    // Selects which of the screen actions below this listener performs.
    public final int actionId;
    public final Object target;

    public ImportClickListener(Object target, int actionId) {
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
                Intrinsics.checkNotNullParameter(album, "this$0");
                BaseApplication.instance.setKey("action_add_in_album");
                Intent intent = new Intent(album, ImportAlbumActivity.class);
                AlbumWithMedias currentAlbum = album.currentAlbum;
                // With no current album the import screen still opens, only without the
                // "tag_import_to_album" extra; otherwise the extra carries that album's id.
                if(currentAlbum != null) {
                    intent.putExtra("tag_import_to_album", currentAlbum.getAlbum().id);
                }
                album.startActivity(intent);
                return;
            }
            case 1: {
                ImportPreviewActivity activity = (ImportPreviewActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 2: {
                SelectMediaImportItemActivity activity = (SelectMediaImportItemActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ImportSelectedMediaTask task = new ImportSelectedMediaTask(activity);
                // The task is created on the click, and its run() is called only from inside the
                // block passed to CoroutineHelper.launch with the activity's ioScope.
                CoroutineHelper.launch(activity.ioScope, (scope, cont) -> { task.run(); return kotlin.Unit.INSTANCE; });
                return;
            }
            case 3: {
                VaultActivity activity = (VaultActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, ImportAlbumActivity.class));
                return;
            }
            default: {
                PermissionDialog dialog = (PermissionDialog)target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The switch is only ever turned on here: an unchecked switch is set checked and
                // an already checked one is left alone, so repeated clicks never turn it off.
                PermissionDialogBinding binding = dialog.binding;
                if(binding != null) {
                    if(!binding.swUsageAccess.isChecked()) {
                        // binding is read again before setChecked, and a null at either read ends
                        // in UninitializedPropertyAccessException.
                        PermissionDialogBinding currentBinding = dialog.binding;
                        if(currentBinding != null) {
                            currentBinding.swUsageAccess.setChecked(true);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}

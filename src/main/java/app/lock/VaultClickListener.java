/*
 * Routes four clicks by actionId: launching a share-task block on the album screen's ioScope,
 * leaving the media-selection or vault screens, and turning on the usage-access switch in the
 * permission dialog. target is an Object so the dialog case fits; every case casts it, so a
 * mismatched id and target fails with ClassCastException.
 */
package app.lock;

import android.view.View;

import app.binding.PermissionDialogBinding;
import coroutine.CoroutineHelper;
import app.dialog.PermissionDialog;
import com.norvarex.applock.activity.ActivityAlbum;
import com.norvarex.applock.activity.SelectMediaImportItemActivity;
import com.norvarex.applock.activity.ActivityAlbum.ShareSelectedTask;
import com.norvarex.applock.activity.VaultActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VaultClickListener implements View.OnClickListener {
    // Selects which of the screen actions below this listener performs.
    public final int actionId;
    public final Object target;

    public VaultClickListener(Object target, int actionId) {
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
                // checkNotNullParameter throws a NullPointerException when the listener holds a
                // null target.
                Intrinsics.checkNotNullParameter(album, "this$0");
                CoroutineHelper.launch(album.ioScope, (scope, cont) -> { new ShareSelectedTask(album); return kotlin.Unit.INSTANCE; });
                return;
            }
            case 1: {
                SelectMediaImportItemActivity activity = (SelectMediaImportItemActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 2: {
                VaultActivity activity = (VaultActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                PermissionDialog dialog = (PermissionDialog)target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                PermissionDialogBinding binding = dialog.binding;
                // Clicking only ever turns the switch on: a checked switch stays checked, an
                // unchecked one becomes checked, and binding is read again before the change.
                if(binding != null) {
                    if(!binding.swUsageAccess.isChecked()) {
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
                // Either null read of binding ends in UninitializedPropertyAccessException; each
                // throw null only keeps Java from treating the branch as falling through.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}

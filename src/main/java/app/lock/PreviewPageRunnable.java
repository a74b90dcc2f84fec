/*
 * Moves ImportPreviewActivity's pager to a given page, refreshes the check icon for that page and
 * then starts an ImportPreviewSizeTask on the activity's ioScope. The pager change and the icon
 * refresh run on the caller's thread before the task is launched, so the task starts only after
 * the page is set. A missing binding throws before any of these steps.
 */
package app.lock;

import com.norvarex.applock.activity.ImportPreviewActivity;

import app.binding.ToolbarPagerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewPageRunnable implements Runnable {
    public final ImportPreviewActivity activity;
    public final int pageIndex;

    public PreviewPageRunnable(ImportPreviewActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void run() {
        ImportPreviewActivity activity = this.activity;
        ToolbarPagerBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.pager.setCurrentItem(pageIndex);
        activity.updateCheckIcon();
        ImportPreviewSizeTask task = new ImportPreviewSizeTask(activity);
        coroutine.CoroutineHelper.launch(activity.ioScope, (scope, cont) -> { task.run(); return kotlin.Unit.INSTANCE; });
    }
}

/*
 * Click listener whose type picks the action. Type 0 forwards the v_2 target and the clicked view
 * to v_2.a. Type 1 shares the file of the PreviewImageActivity page currently shown. Any other
 * type records a recover key, shows loading and launches RecoverMediasCoroutine on the
 * TrashActivity's mainScope.
 */
package app.ui;

import android.view.View;

import app.config.BaseApplication;
import app.vault.UtilsKt;

import com.onesignal.q0_2;
import com.norvarex.applock.activity.PreviewImageActivity;
import com.norvarex.applock.activity.TrashActivity;

import app.ui.v_2;

public final class TrashClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TrashClickListener(Object any, int i) {
        type = i;
        target = any;
    }

    @Override
    public final void onClick(View view) {
        int i = type;
        Object obj = target;
        switch (i) {
            case 0:
                v_2.a((v_2) obj, view);
                return;
            case 1:
                PreviewImageActivity previewImageActivity = (PreviewImageActivity) obj;
                // The path comes from getMediaList() at the pager's current item, so the list
                // order must match the pager's pages; q0_2.h receives a one-element array.
                UtilsKt.shareFiles(previewImageActivity, q0_2.h(new String[]{previewImageActivity.getMediaList().get(previewImageActivity.binding.viewPager.getCurrentItem()).path}));
                return;
            default:
                TrashActivity trashActivity = (TrashActivity) obj;
                // The key is recorded and loading shown before the coroutine is launched, and the
                // coroutine is given null as its second argument.
                BaseApplication.instance.setKey("action_recover");
                trashActivity.showLoading();
                coroutine.CoroutineHelper.launch(trashActivity.mainScope, new TrashActivity.RecoverMediasCoroutine(trashActivity, null));
                return;
        }
    }
}

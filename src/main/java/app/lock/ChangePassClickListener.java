/*
 * Dispatches a click to one of three actions picked by actionId: leaving the change-pass screen,
 * raising the intruder size setting by one step, or marking a move and re-clicking the vault's
 * move button. The target is cast to the activity each case needs, so actionId and the target's
 * class must be paired when the listener is built.
 */
package app.lock;

import android.view.View;

import app.config.BaseApplication;
import prefs.AppPrefs;
import com.norvarex.applock.activity.ActivityChangePassLock;
import com.norvarex.applock.activity.IntruderActivity;
import com.norvarex.applock.activity.VaultActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePassClickListener implements View.OnClickListener {
    // Selects which of the screen actions below this listener performs.
    public final int actionId;
    public final BaseActivity target;

    public ChangePassClickListener(BaseActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        BaseActivity target = this.target;
        switch(actionId) {
            case 0: {
                ActivityChangePassLock activity = (ActivityChangePassLock)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 1: {
                IntruderActivity activity = (IntruderActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // init runs before AppPrefs.prefs is read directly on the next line rather than
                // through a method that takes the activity.
                AppPrefs.init(activity);
                int size = AppPrefs.prefs.getInt("tag_size_intruder", 3);
                int newSize = size + 1;
                // The intruder grid size is capped at 5.
                if(size + 1 >= 5) {
                    newSize = 5;
                }
                AppPrefs.putInt(activity, "tag_size_intruder", newSize);
                activity.updateIntruderSettings();
                return;
            }
            default: {
                VaultActivity activity = (VaultActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BaseApplication.instance.setKey("action_move");
                // callOnClick runs the move button's own click listener after the key is set, so
                // the move goes through that button's path.
                activity.binding.ivMove.callOnClick();
                return;
            }
        }
    }
}

/*
 * Closes the guide overlay on any touch. onTouch finishes the held GuideDialogActivity and returns
 * false, so the touch is not reported as consumed and other handlers on the view can still see it.
 */
package app.lock;

import android.view.MotionEvent;
import android.view.View;

import com.norvarex.applock.activity.GuideDialogActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GuideDialogTouchListener implements View.OnTouchListener {
    public final GuideDialogActivity activity;

    public GuideDialogTouchListener(GuideDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        GuideDialogActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
        return false;
    }
}

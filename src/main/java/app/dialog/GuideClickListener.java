/*
 * One click handler serves two unrelated buttons, chosen by mode. Mode 0 treats target as an
 * AutoStartPermissionDialog and extra as a view: it marks the dialog confirmed, passes the view to
 * the dialog's listener and dismisses the dialog. Any other mode treats target as a Context and
 * extra as an AutoStartPermissionHelper: it stores the background-app preference and starts a
 * fixed settings component through the helper class.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import prefs.AppPrefs;
import app.support.AutoStartPermissionHelper;
import kotlin.jvm.internal.Intrinsics;

public final class GuideClickListener implements View.OnClickListener {
    public final Object extra;
    public final Object target;
    public final int mode;
    public GuideClickListener(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // The casts below depend on mode matching the constructor arguments. For example, a mode 0
        // listener built with a Context as target throws ClassCastException on click.
        switch (mode) {
        case 0: 
            {
                AutoStartPermissionDialog dialog = (AutoStartPermissionDialog) target;
                View targetView = (View) extra;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(targetView, "$view");
                // The flag is set before the callback and dismiss() run. The callback is optional.
                dialog.confirmed = true;
                AutoStartPermissionDialog.AutoStartListener listener = dialog.listener;
                if (listener != null) {
                    listener.onConfirm(targetView);
                }
                dialog.dismiss();
                return;
            }
        default: 
            {
                Context context = (Context) target;
                AutoStartPermissionHelper helper = (AutoStartPermissionHelper) extra;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(helper, "this$0");
                // A failure to start the component is printed and swallowed. The preference is
                // written before the launch, so it stays set even when the launch fails.
                try {
                    AppPrefs.putBoolean(context, "key_allow_background_app", true);
                    AutoStartPermissionHelper.startComponent(context, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}

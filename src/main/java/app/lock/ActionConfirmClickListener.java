/*
 * Handles confirm taps for three screens, chosen by mode: 0 saves the selected camouflage icon on
 * an IconCamouflageActivity, 1 opens an UnHideDialog for a PreviewImageActivity, and any other
 * value opens one for a TrashActivity. The target is cast to its mode's screen type, so a
 * mismatched pair fails with ClassCastException at click time. Saving an icon writes the chosen
 * index to preferences, switches the launcher activity aliases to match, shows a toast and
 * refreshes the label's enabled state.
 */
package app.lock;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import com.norvarex.applock.activity.IconCamouflageActivity;
import com.norvarex.applock.activity.PreviewImageActivity;
import com.norvarex.applock.activity.TrashActivity;

import app.config.BaseApplication;
import app.binding.ToolbarLabelBinding;
import app.dialog.UnHideDialog;
import ng.g_2;
import ng.n_2;
import prefs.AppPrefs;
import toast.ToastHelper;

public final class ActionConfirmClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the default branch.
     */
    public final int mode;
    public final BaseActivity target;

    public ActionConfirmClickListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                IconCamouflageActivity activity = (IconCamouflageActivity) target;
                int defaultIndex = IconCamouflageActivity.DEFAULT_INDEX;
                g_2.e(activity, "this$0");
                IconCamouflageActivity.CamouflageIcon selected = activity.selectedIcon;
                // With no icon chosen yet, the click does nothing: nothing is saved and no alias
                // changes.
                if (selected != null) {
                    int index = selected.index;
                    AppPrefs.putInt(activity, "tag_save_icon_selected", index);
                    PackageManager packageManager = activity.getApplicationContext().getPackageManager();
                    g_2.d(packageManager, "context.applicationContext.packageManager");
                    IconCamouflageActivity.CamouflageIcon[] icons = IconCamouflageActivity.CamouflageIcon.values();
                    // Enables (state 1) every alias whose index equals the saved one and disables
                    // (state 2) the rest, with flag 1 so the app is not killed; for example, with
                    // index 1 and aliases 0, 1 and 2, only alias 1 stays enabled.
                    for (int i = 0; i < icons.length; i++) {
                        IconCamouflageActivity.CamouflageIcon icon = icons[i];
                        if (icon.index == index) {
                            packageManager.setComponentEnabledSetting(new ComponentName(activity, icon.activityAlias), 1, 1);
                        } else {
                            packageManager.setComponentEnabledSetting(new ComponentName(activity, icon.activityAlias), 2, 1);
                        }
                    }
                    Toast currentToast = ToastHelper.currentToast;
                    String saved = activity.getString(R.string.saved);
                    g_2.d(saved, "getString(R.string.saved)");
                    ToastHelper.CustomToastBuilder.create(activity, saved, R.drawable.ic_check, R.font.opensans_medium, R.drawable.custom_bg_toast, null, R.color.white, false, 1728).show();
                    ToolbarLabelBinding binding = activity.binding;
                    // The toast and the alias changes have already happened when a missing binding
                    // ends this branch; throw null raises NullPointerException if the call above
                    // returns.
                    if (binding == null) {
                        g_2.i("binding");
                        throw null;
                    }
                    int runCount;
                    AppPrefs.init(activity);
                    runCount = AppPrefs.prefs.getInt("tag_save_icon_selected", 0);
                    // IconClickListener uses the same test on icon taps: the label is enabled only
                    // while the stored selection differs from index.
                    binding.label.setEnabled(index != runCount);
                    return;
                }
                return;
            }
            case 1: {
                PreviewImageActivity activity = (PreviewImageActivity) target;
                int defaultIndex = PreviewImageActivity.DEFAULT_INDEX;
                g_2.e(activity, "this$0");
                BaseApplication.instance.logEvent("action_restore");
                // The restore confirmation goes through UnHideDialog, whose listener field is set
                // to the activity-bound callback before the dialog is passed on.
                PreviewImageActivity.DeleteConfirmListener listener = new PreviewImageActivity.DeleteConfirmListener(activity);
                UnHideDialog dialog = new UnHideDialog();
                dialog.listener = listener;
                dialog.g0(activity.u(), n_2.a(UnHideDialog.class).b());
                return;
            }
            default: {
                TrashActivity activity = (TrashActivity) target;
                int defaultPosition = TrashActivity.DEFAULT_POSITION;
                g_2.e(activity, "this$0");
                // Unlike mode 1, this path logs action_un_hide and wires a
                // TrashActivity.ConfirmCallback into the same UnHideDialog type.
                BaseApplication.instance.logEvent("action_un_hide");
                TrashActivity.ConfirmCallback callback = new TrashActivity.ConfirmCallback(activity);
                UnHideDialog dialog = new UnHideDialog();
                dialog.listener = callback;
                dialog.g0(activity.u(), n_2.a(UnHideDialog.class).b());
                return;
            }
        }
    }
}

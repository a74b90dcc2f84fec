/*
 * Dispatches clicks for back navigation, the policy page, two confirm dialogs, closing app search
 * and submitting the rating. It casts the target to the class the action number picks. Dialog
 * branches notify an optional listener first and dismiss afterwards. Any action other than 0 to 4
 * goes to the rating branch.
 */
package app.lock;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;

import com.norvarex.applock.activity.AppLockListActivity;
import com.norvarex.applock.activity.SettingActivity;
import com.norvarex.applock.activity.TeamPolicyActivity;

import app.applist.AppSearchFragment;
import app.binding.SearchAppBinding;
import androidx.core.content.ContextCompat;
import app.dialog.DeleteFileDialog;
import app.dialog.DisplayPopupDialog;
import kotlin.jvm.internal.Intrinsics;
import ui.rate.RateDialogFragment;

public final class NavigationClickListener implements View.OnClickListener {
    // Selects which click handler runs for the given target.
    public final int action;

    /**
     * Cast in onClick. A target of the wrong class throws ClassCastException only when the view is
     * clicked.
     */
    public final Object target;

    public NavigationClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                AppLockListActivity appLockListActivity = (AppLockListActivity) target;
                Intrinsics.checkNotNullParameter(appLockListActivity, "this$0");
                appLockListActivity.onBackPressed();
                return;
            case 1:
                SettingActivity settingActivity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Intent intent = new Intent(settingActivity, TeamPolicyActivity.class);
                // TeamPolicyActivity receives the page address through the Asset_Policy_HTML
                // extra.
                intent.putExtra("Asset_Policy_HTML", "https://policy.example/home");
                settingActivity.startActivity(intent);
                return;
            case 2:
                DeleteFileDialog deleteFileDialog = (DeleteFileDialog) target;
                Intrinsics.checkNotNullParameter(deleteFileDialog, "this$0");
                DeleteFileDialog.Listener listener = deleteFileDialog.listener;
                if (listener != null) {
                    // The listener is optional. dismiss() runs afterwards whether or not one is set.
                    listener.onConfirm();
                }
                deleteFileDialog.dismiss();
                return;
            case 3:
                DisplayPopupDialog displayPopupDialog = (DisplayPopupDialog) target;
                Intrinsics.checkNotNullParameter(displayPopupDialog, "this$0");
                // The flag is set before the listener call and dismiss(), so code run by either
                // already sees the dialog as confirmed.
                displayPopupDialog.confirmed = true;
                DisplayPopupDialog.DisplayPopupListener displayPopupListener = displayPopupDialog.listener;
                if (displayPopupListener != null) {
                    displayPopupListener.onConfirm();
                }
                displayPopupDialog.dismiss();
                return;
            case 4:
                AppSearchFragment appSearchFragment = (AppSearchFragment) target;
                Intrinsics.checkNotNullParameter(appSearchFragment, "this$0");
                // The keyboard is hidden only when the fragment still has a context and the input
                // service is available. The back step below runs either way.
                Context context = appSearchFragment.getContext();
                if (context != null) {
                    InputMethodManager inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class);
                    if (inputMethodManager != null) {
                        SearchAppBinding searchAppBinding = appSearchFragment.binding;
                        if (searchAppBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The root view's window token names the window whose keyboard closes.
                        // Flag 0 asks for no special hide behavior.
                        inputMethodManager.hideSoftInputFromWindow(searchAppBinding.root.getWindowToken(), 0);
                    }
                }
                // Back is pressed on the host activity because this handler runs in a fragment. A
                // fragment with no activity skips this step.
                ComponentActivity activity = appSearchFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                // Any action outside 0 to 4 lands here.
                RateDialogFragment rateDialogFragment = (RateDialogFragment) target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                // dismiss() runs before the listener gets the rating. The rating passed is whichever
                // value the star clicks last set.
                rateDialogFragment.dismiss();
                rateDialogFragment.listener.onRatingSelected(rateDialogFragment.rating);
                return;
        }
    }
}

/*
 * Dispatches clicks for the new-app prompt, the lock screen, settings sharing, two dialogs and the
 * rating dialog, using the action number to pick the branch and cast the target. The longest
 * branch switches the lock screen between fingerprint mode and passcode or pattern mode. That
 * switch depends only on the activity's unlocked flag and isPasscodeEnabled(). Each view change
 * re-reads the activity's binding and throws if it is unset, so the screen must have bound its
 * views before any click arrives.
 */
package app.lock;

import android.content.Intent;
import android.view.View;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import com.norvarex.applock.activity.ActivityNewApp;
import com.norvarex.applock.activity.LockActivity;
import com.norvarex.applock.activity.SettingActivity;
import com.norvarex.applock.model.AppInfo;
import com.norvarex.applock.views.FingerPrintView;

import app.binding.LockActivityBinding;
import app.vault.PackageProvider;
import coroutine.CoroutineHelper;
import app.dialog.CreateAlbumDialog;
import app.dialog.PermissionNotificationDialog;
import kotlin.jvm.internal.Intrinsics;
import ui.rate.RateDialogFragment;

public final class MainActionClickListener implements View.OnClickListener {
    // Selects which click handler runs for the given target.
    public final int action;
    /**
     * Cast in onClick to the class the action needs. A mismatch throws ClassCastException at click
     * time, not at construction.
     */
    public final Object target;

    public MainActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                ActivityNewApp activityNewApp = (ActivityNewApp) target;
                AppInfo appInfo = activityNewApp.getTargetApp();
                // With no target app, the click does nothing.
                if (appInfo != null) {
                    // lockApp runs inside the coroutine, and finish is posted with runOnUiThread.
                    // The screen therefore closes only after lockApp returns, and finish runs on
                    // the main thread whatever thread the scope uses.
                    CoroutineHelper.launch(activityNewApp.getIoScope(), (scope, cont) -> { PackageProvider.INSTANCE.lockApp(appInfo); activityNewApp.runOnUiThread(activityNewApp::finish); return kotlin.Unit.INSTANCE; });
                    return;
                }
                return;
            case 1:
                LockActivity lockActivity = (LockActivity) target;
                Intrinsics.checkNotNullParameter(lockActivity, "this$0");
                // The flag flips on every click, so clicks alternate between the two layouts
                // below. Example with a passcode enabled: from false, a click gives true and the
                // fingerprint view with pin_icon; the next click gives false and the passcode view
                // with ic_finger.
                lockActivity.unlocked = !lockActivity.unlocked;
                if (lockActivity.unlocked) {
                    LockActivityBinding lockActivityBinding = lockActivity.binding;
                    if (lockActivityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Both the pattern and passcode
                    // containers are hidden, so only the fingerprint container shows.
                    lockActivityBinding.patternContainer.setVisibility(View.GONE);
                    LockActivityBinding lockActivityBinding2 = lockActivity.binding;
                    if (lockActivityBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lockActivityBinding2.passcodeContainer.setVisibility(View.GONE);
                    LockActivityBinding lockActivityBinding3 = lockActivity.binding;
                    if (lockActivityBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lockActivityBinding3.fingerprintContainer.setVisibility(View.VISIBLE);
                    LockActivityBinding lockActivityBinding4 = lockActivity.binding;
                    if (lockActivityBinding4 != null) {
                        // Only this path sets the title text directly. The other path leaves the
                        // hint to updateHintText().
                        lockActivityBinding4.titleText.setText(lockActivity.getString(R.string.press_finger_print_to_unlock));
                        // The image shows the method the next click returns to: pin_icon when a
                        // passcode is enabled, ic_pattern otherwise. This matches the container
                        // the false branch below will show.
                        if (lockActivity.isPasscodeEnabled()) {
                            LockActivityBinding lockActivityBinding5 = lockActivity.binding;
                            if (lockActivityBinding5 != null) {
                                lockActivityBinding5.fingerImage.setImageResource(R.drawable.pin_icon);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            LockActivityBinding lockActivityBinding6 = lockActivity.binding;
                            if (lockActivityBinding6 != null) {
                                lockActivityBinding6.fingerImage.setImageResource(R.drawable.ic_pattern);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        LockActivityBinding lockActivityBinding7 = lockActivity.binding;
                        if (lockActivityBinding7 != null) {
                            // The icon is switched ON here and OFF in the false branch, so its
                            // state tracks the unlocked flag.
                            lockActivityBinding7.fingerIcon.setState(FingerPrintView.FingerPrintState.ON);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Reached only when the binding is null at the title step. Otherwise the block
                    // above returns or throws from inside.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // On the way back from fingerprint mode, exactly one of the passcode and pattern
                // containers becomes visible, chosen by isPasscodeEnabled().
                if (lockActivity.isPasscodeEnabled()) {
                    LockActivityBinding lockActivityBinding8 = lockActivity.binding;
                    if (lockActivityBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lockActivityBinding8.patternContainer.setVisibility(View.GONE);
                    LockActivityBinding lockActivityBinding9 = lockActivity.binding;
                    if (lockActivityBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lockActivityBinding9.passcodeContainer.setVisibility(View.VISIBLE);
                } else {
                    LockActivityBinding lockActivityBinding10 = lockActivity.binding;
                    if (lockActivityBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lockActivityBinding10.patternContainer.setVisibility(View.VISIBLE);
                    LockActivityBinding lockActivityBinding11 = lockActivity.binding;
                    if (lockActivityBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lockActivityBinding11.passcodeContainer.setVisibility(View.GONE);
                }
                LockActivityBinding lockActivityBinding12 = lockActivity.binding;
                if (lockActivityBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The fingerprint container is hidden in both cases, and the image resets to
                // ic_finger, so the next click leads back to fingerprint mode.
                lockActivityBinding12.fingerprintContainer.setVisibility(View.GONE);
                LockActivityBinding lockActivityBinding13 = lockActivity.binding;
                if (lockActivityBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                lockActivityBinding13.fingerImage.setImageResource(R.drawable.ic_finger);
                LockActivityBinding lockActivityBinding14 = lockActivity.binding;
                if (lockActivityBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                lockActivityBinding14.fingerIcon.setState(FingerPrintView.FingerPrintState.OFF);
                // updateHintText() runs last, after every container and icon change above.
                lockActivity.updateHintText();
                return;
            case 2:
                SettingActivity settingActivity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // A plain-text ACTION_SEND intent is started directly, without a chooser. It
                // carries the suggested_app string followed by the app's store address. If no app
                // handles it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, settingActivity.getString(R.string.suggested_app) + " https://play.google.com/store/apps/details?id=applock.lockapp.fingerprint.fingerprintlock.lockallapp.password");
                intent.setType("text/plain");
                settingActivity.startActivity(intent);
                return;
            case 3:
                CreateAlbumDialog createAlbumDialog = (CreateAlbumDialog) target;
                Intrinsics.checkNotNullParameter(createAlbumDialog, "this$0");
                // Only dismisses the dialog. ActionClickListener's branch for the same dialog
                // clears its input instead.
                createAlbumDialog.dismiss();
                return;
            case 4:
                PermissionNotificationDialog permissionNotificationDialog = (PermissionNotificationDialog) target;
                Intrinsics.checkNotNullParameter(permissionNotificationDialog, "this$0");
                // Closes the dialog and does nothing else.
                permissionNotificationDialog.dismiss();
                return;
            default:
                // Any action outside 0 to 4 lands here and sets the rating to 4 before
                // updateViews() redraws it.
                RateDialogFragment rateDialogFragment = (RateDialogFragment) target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                rateDialogFragment.rating = 4;
                rateDialogFragment.updateViews();
                return;
        }
    }
}

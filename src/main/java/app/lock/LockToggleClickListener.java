/*
 * Handles three toggles by mode: 0 pauses ExoPlayerActivity's player if it is playing, 1 flips
 * NewLockActivity between its fingerprint view and its PIN or pattern view, and any other value
 * sets a FilterDialog to sort by name. In mode 1 the passwordVerified flag decides the layout:
 * false shows the passcode or pattern container, and true shows the fingerprint container. Every
 * binding read is checked, so a missing binding throws before the remaining views are changed,
 * which can leave the layout half switched.
 */
package app.lock;

import android.view.View;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import com.norvarex.applock.activity.ExoPlayerActivity;
import com.norvarex.applock.activity.NewLockActivity;
import com.norvarex.applock.views.FingerPrintView;

import app.binding.LockActivityBinding;
import app.dialog.FilterDialog;
import kotlin.jvm.internal.Intrinsics;
import app.sort.SortField;

public final class LockToggleClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Holds an ExoPlayerActivity, a NewLockActivity or a FilterDialog, depending on mode; a
     * mismatched type fails at the cast.
     */
    public final Object target;

    public LockToggleClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ExoPlayerActivity activity = (ExoPlayerActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Playback is not restarted here, so a paused player stays paused and this tap can
                // only pause.
                if (activity.getPlayer().isPlaying()) {
                    activity.getPlayer().pause();
                    return;
                }
                return;
            }
            case 1: {
                NewLockActivity activity = (NewLockActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Switch between the fingerprint view and the PIN or pattern view
                activity.passwordVerified ^= true;
                if (!activity.passwordVerified) {
                    // isPassCodeEnabled decides which of the two credential containers becomes
                    // visible; the other is set to GONE, so only one shows.
                    if (activity.isPassCodeEnabled()) {
                        LockActivityBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.patternContainer.setVisibility(View.GONE);
                        LockActivityBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.passcodeContainer.setVisibility(View.VISIBLE);
                    } else {
                        LockActivityBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding3.patternContainer.setVisibility(View.VISIBLE);
                        LockActivityBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding4.passcodeContainer.setVisibility(View.GONE);
                    }
                    LockActivityBinding binding5 = activity.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Leaving fingerprint mode hides its container, puts the finger drawable on
                    // the toggle image and turns the fingerprint view OFF.
                    binding5.fingerprintContainer.setVisibility(View.GONE);
                    LockActivityBinding binding6 = activity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding6.fingerImage.setImageResource(R.drawable.ic_finger);
                    LockActivityBinding binding7 = activity.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding7.fingerIcon.setState(FingerPrintView.FingerPrintState.OFF);
                    // Only this branch refreshes the unlock UI; the fingerprint branch sets the
                    // title text itself instead.
                    activity.updateUnlockUi();
                    return;
                }
                LockActivityBinding binding8 = activity.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Fingerprint mode hides both credential containers, shows the fingerprint
                // container and sets the prompt title.
                binding8.patternContainer.setVisibility(View.GONE);
                LockActivityBinding binding9 = activity.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding9.passcodeContainer.setVisibility(View.GONE);
                LockActivityBinding binding10 = activity.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding10.fingerprintContainer.setVisibility(View.VISIBLE);
                LockActivityBinding binding11 = activity.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding11.titleText.setText(activity.getString(R.string.press_finger_print_to_unlock));
                // The toggle image now shows the method the user can switch back to: the PIN icon
                // when a passcode is enabled, otherwise the pattern icon.
                if (activity.isPassCodeEnabled()) {
                    LockActivityBinding binding12 = activity.binding;
                    if (binding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding12.fingerImage.setImageResource(R.drawable.pin_icon);
                } else {
                    LockActivityBinding binding13 = activity.binding;
                    if (binding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding13.fingerImage.setImageResource(R.drawable.ic_pattern);
                }
                LockActivityBinding binding14 = activity.binding;
                if (binding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // FingerPrintView is switched ON here and OFF in the other branch, matching which
                // container is visible.
                binding14.fingerIcon.setState(FingerPrintView.FingerPrintState.ON);
                return;
            }
            default: {
                FilterDialog dialog = (FilterDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Sets the sort field to Name and refreshes the labels; SettingsClickListener does
                // the same with Size.
                dialog.filterType = SortField.Name;
                dialog.updateFilterLabels();
                return;
            }
        }
    }
}

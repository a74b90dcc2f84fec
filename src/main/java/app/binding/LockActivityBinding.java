package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import com.andrognito.patternlockview.PatternLockView;
import com.norvarex.applock.views.FingerPrintView;

/**
 * Views of activity_lock. fingerIcon comes from icon_finger, fingerImage from iv_finger, mainImage
 * from iv_main, and toast from the toast id.
 */
public final class LockActivityBinding {
    public final FrameLayout adContainer;
    public final FingerPrintView fingerIcon;
    public final FingerPrintView fingerImage;
    public final ConstraintLayout fingerprintContainer;
    public final ImageView mainImage;
    public final ConstraintLayout patternContainer;
    public final PatternLockView patternLock;
    public final FrameLayout passcodeContainer;
    public final ConstraintLayout root;
    public final ScrollView scroll;
    public final AppCompatTextView titleText;
    public final FrameLayout toast;
    /** Names NewLockActivity reads: the same views as fingerImage, mainImage, adContainer, patternLock and titleText. */
    public final FingerPrintView fingerprintView;
    public final ImageView imgAppIcon;
    public final FrameLayout layoutAds;
    public final PatternLockView patternLockView;
    public final AppCompatTextView tvMessage;

    public LockActivityBinding(ConstraintLayout lockActivityParentContainter, ScrollView lockActivityContentParent, ConstraintLayout lockActivityFingerprintContainer, FrameLayout lockActivityPasscodeContainer, ConstraintLayout lockActivityPatternContainer, FingerPrintView lockActivityFingerprintGuideAnimationView, FingerPrintView lockActivityFingerprintAnimationPlayer, ImageView lockActivityLockScreenImage, FrameLayout lockActivityAdViewContainer, PatternLockView lockActivityPatternLock, AppCompatTextView lockActivityTitle, FrameLayout lockActivityInCorrectToast) {
        this.root = lockActivityParentContainter;
        this.scroll = lockActivityContentParent;
        this.fingerprintContainer = lockActivityFingerprintContainer;
        this.passcodeContainer = lockActivityPasscodeContainer;
        this.patternContainer = lockActivityPatternContainer;
        this.fingerIcon = lockActivityFingerprintGuideAnimationView;
        this.fingerImage = lockActivityFingerprintAnimationPlayer;
        this.mainImage = lockActivityLockScreenImage;
        this.adContainer = lockActivityAdViewContainer;
        this.patternLock = lockActivityPatternLock;
        this.titleText = lockActivityTitle;
        this.toast = lockActivityInCorrectToast;
        this.fingerprintView = lockActivityFingerprintAnimationPlayer;
        this.imgAppIcon = lockActivityLockScreenImage;
        this.layoutAds = lockActivityAdViewContainer;
        this.patternLockView = lockActivityPatternLock;
        this.tvMessage = lockActivityTitle;
    }

    /**
     * When z is true, parent must be non-null. The view is then attached at once and also
     * returned.
     */
    public static LockActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        View inflate = inflater.inflate(R.layout.activity_lock, parent, false);
        // Attachment happens before the lookups, so a missing view throws after the layout is
        // already inside parent.
        if (z) {
            parent.addView(inflate);
        }
        // Eleven ids are checked in order. i starts at container_all_view because a miss there
        // reaches the throw without any assignment.
        int i = R.id.container_all_view;
        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, R.id.container_all_view);
        if (scrollView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.container_fingerprint);
            if (constraintLayout != null) {
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.container_passcode);
                if (frameLayout != null) {
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.container_patter);
                    if (constraintLayout2 != null) {
                        FingerPrintView fingerPrintView = (FingerPrintView) ViewBindings.findChildViewById(inflate, R.id.icon_finger);
                        if (fingerPrintView != null) {
                            FingerPrintView fingerPrintView2 = (FingerPrintView) ViewBindings.findChildViewById(inflate, R.id.iv_finger);
                            if (fingerPrintView2 != null) {
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_main);
                                if (imageView != null) {
                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.layout_ads);
                                    if (frameLayout2 != null) {
                                        PatternLockView patternLockView = (PatternLockView) ViewBindings.findChildViewById(inflate, R.id.patternLockView);
                                        if (patternLockView != null) {
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textViewTitle);
                                            if (appCompatTextView != null) {
                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.toast);
                                                if (frameLayout3 != null) {
                                                    // The layout root must be a ConstraintLayout for
                                                    // this cast to succeed.
                                                    return new LockActivityBinding((ConstraintLayout) inflate, scrollView, constraintLayout, frameLayout, constraintLayout2, fingerPrintView, fingerPrintView2, imageView, frameLayout2, patternLockView, appCompatTextView, frameLayout3);
                                                }
                                                i = R.id.toast;
                                            } else {
                                                i = R.id.textViewTitle;
                                            }
                                        } else {
                                            i = R.id.patternLockView;
                                        }
                                    } else {
                                        i = R.id.layout_ads;
                                    }
                                } else {
                                    i = R.id.iv_main;
                                }
                            } else {
                                i = R.id.iv_finger;
                            }
                        } else {
                            i = R.id.icon_finger;
                        }
                    } else {
                        i = R.id.container_patter;
                    }
                } else {
                    i = R.id.container_passcode;
                }
            } else {
                i = R.id.container_fingerprint;
            }
        }
        // The message names the first missing id through getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}

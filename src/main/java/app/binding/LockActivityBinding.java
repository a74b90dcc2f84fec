/*
 * Inflates activity_lock, optionally attaches it, then looks up eleven required child views one
 * after another and builds a binding of final references from them. The first lookup that returns
 * null stops the chain and throws a NullPointerException naming that id. Screen code reaches the
 * fingerprint, passcode and pattern containers, the pattern view, the title, the ad frame and the
 * toast frame through the fields.
 */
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

public final class LockActivityBinding {
    public final FrameLayout adContainer;
    /**
     * Found under icon_finger.
     */
    public final FingerPrintView fingerIcon;
    /**
     * Found under iv_finger; it has the same type as fingerIcon, so the two are told apart only by
     * id.
     */
    public final FingerPrintView fingerImage;
    /**
     * Found under container_fingerprint.
     */
    public final ConstraintLayout fingerprintContainer;
    public final ImageView mainImage;
    /**
     * Found under container_patter.
     */
    public final ConstraintLayout patternContainer;
    public final PatternLockView patternLock;
    public final FrameLayout passcodeContainer;
    public final ConstraintLayout root;
    /**
     * Found under container_all_view.
     */
    public final ScrollView scroll;
    public final AppCompatTextView titleText;
    /**
     * Found under toast.
     */
    public final FrameLayout toast;

    /**
     * Arguments are positional and several share a type, such as the two FingerPrintViews and the
     * three ConstraintLayouts, so a swap compiles silently; the order matches the lookup order in
     * inflate.
     */
    public LockActivityBinding(ConstraintLayout root, ScrollView scroll, ConstraintLayout fingerprintContainer, FrameLayout passcodeContainer, ConstraintLayout patternContainer, FingerPrintView fingerIcon, FingerPrintView fingerImage, ImageView mainImage, FrameLayout adContainer, PatternLockView patternLock, AppCompatTextView titleText, FrameLayout toast) {
        this.root = root;
        this.scroll = scroll;
        this.fingerprintContainer = fingerprintContainer;
        this.passcodeContainer = passcodeContainer;
        this.patternContainer = patternContainer;
        this.fingerIcon = fingerIcon;
        this.fingerImage = fingerImage;
        this.mainImage = mainImage;
        this.adContainer = adContainer;
        this.patternLock = patternLock;
        this.titleText = titleText;
        this.toast = toast;
    }

    /**
     * When attachToParent is true, parent must be non-null. The view is then attached at once and also
     * returned.
     */
    public static LockActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the layout's own root rather
        // than parent; attaching is done by hand below.
        View rootView = inflater.inflate(R.layout.activity_lock, parent, false);
        if (attachToParent) {
            // The view is added before the lookups, so if a required view is then missing the
            // exception is thrown with rootView already inside parent.
            parent.addView(rootView);
        }
        // Eleven ids are checked in order. missingId starts at container_all_view because a miss there
        // reaches the throw without any assignment.
        int missingId = R.id.container_all_view;
        ScrollView containerAllView = ViewBindings.findChildViewById(rootView, R.id.container_all_view);
        if (containerAllView != null) {
            ConstraintLayout containerFingerprint = ViewBindings.findChildViewById(rootView, R.id.container_fingerprint);
            if (containerFingerprint != null) {
                FrameLayout containerPasscode = ViewBindings.findChildViewById(rootView, R.id.container_passcode);
                if (containerPasscode != null) {
                    ConstraintLayout containerPatter = ViewBindings.findChildViewById(rootView, R.id.container_patter);
                    if (containerPatter != null) {
                        FingerPrintView iconFinger = ViewBindings.findChildViewById(rootView, R.id.icon_finger);
                        if (iconFinger != null) {
                            FingerPrintView ivFinger = ViewBindings.findChildViewById(rootView, R.id.iv_finger);
                            if (ivFinger != null) {
                                ImageView ivMain = ViewBindings.findChildViewById(rootView, R.id.iv_main);
                                if (ivMain != null) {
                                    FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, R.id.layout_ads);
                                    if (layoutAds != null) {
                                        PatternLockView patternLockView = ViewBindings.findChildViewById(rootView, R.id.patternLockView);
                                        if (patternLockView != null) {
                                            AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.textViewTitle);
                                            if (textViewTitle != null) {
                                                FrameLayout toastView = ViewBindings.findChildViewById(rootView, R.id.toast);
                                                if (toastView != null) {
                                                    // The cast throws ClassCastException if the layout
                                                    // root is not a ConstraintLayout.
                                                    return new LockActivityBinding((ConstraintLayout) rootView, containerAllView, containerFingerprint, containerPasscode, containerPatter, iconFinger, ivFinger, ivMain, layoutAds, patternLockView, textViewTitle, toastView);
                                                }
                                                missingId = R.id.toast;
                                            } else {
                                                missingId = R.id.textViewTitle;
                                            }
                                        } else {
                                            missingId = R.id.patternLockView;
                                        }
                                    } else {
                                        missingId = R.id.layout_ads;
                                    }
                                } else {
                                    missingId = R.id.iv_main;
                                }
                            } else {
                                missingId = R.id.iv_finger;
                            }
                        } else {
                            missingId = R.id.icon_finger;
                        }
                    } else {
                        missingId = R.id.container_patter;
                    }
                } else {
                    missingId = R.id.container_passcode;
                }
            } else {
                missingId = R.id.container_fingerprint;
            }
        }
        // Example: if iv_main is absent, missingId becomes iv_main and the message names it in
        // package:type/entry form; layout_ads and the later ids are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}

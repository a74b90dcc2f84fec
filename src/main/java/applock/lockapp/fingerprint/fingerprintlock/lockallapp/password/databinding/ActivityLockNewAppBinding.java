/*
 * Wraps activity_lock_new_app in typed fields: inflate parses the layout with no parent, and bind
 * searches below the root for iv_main, tv_title, tv_cancel and tv_ok, in that order, building the
 * instance only when all four are found.
 */
package applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

/**
 * Views of activity_lock_new_app (ActivityNewApp): the new app's icon, the question and the cancel
 * and lock buttons.
 */
public final class ActivityLockNewAppBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivMain;
    public final TextView tvCancel;
    public final TextView tvOk;
    public final TextView tvTitle;

    /**
     * The private constructor takes the views in bind's lookup order, which differs from the field
     * declarations; only bind creates instances.
     */
    private ActivityLockNewAppBinding(ConstraintLayout root, ImageView ivMain, TextView tvTitle, TextView tvCancel, TextView tvOk) {
        this.root = root;
        this.ivMain = ivMain;
        this.tvTitle = tvTitle;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing null and false leaves the returned root outside any container, so its layout
     * parameters are not resolved until the caller attaches it.
     */
    public static ActivityLockNewAppBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_lock_new_app, null, false));
    }

    /**
     * Looks up every bound view of activity_lock_new_app below rootView; a missing one fails with its id name.
     */
    public static ActivityLockNewAppBinding bind(View rootView) {
        // For example, if tv_cancel is absent, id equals R.id.tv_cancel when the break leaves the
        // block, the message ends with that resource's name, and tv_ok is never searched.
        int id;
        missingId: {
            id = R.id.iv_main;
            ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }
            // The top element of the layout must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ActivityLockNewAppBinding((ConstraintLayout) rootView, ivMain, tvTitle, tvCancel, tvOk);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

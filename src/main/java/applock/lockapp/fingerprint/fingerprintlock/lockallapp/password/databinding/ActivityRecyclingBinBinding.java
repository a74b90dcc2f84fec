/*
 * Wraps activity_recycling_bin in typed fields. Unlike the parentless inflate of
 * ActivityVaultBinding, inflate here takes a parent and an attach flag, then hands the root to
 * bind, which finds toolbar, rcv, layout_no_content, loading, tv_unhide and tv_recover in that
 * order and builds the instance only when all six exist.
 */
package applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

/**
 * Views of activity_recycling_bin (TrashActivity): trashed media list, empty and loading states and
 * the unhide and restore buttons.
 */
public final class ActivityRecyclingBinBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layoutNoContent;
    public final ProgressBar loading;
    public final RecyclerView rcv;
    public final Toolbar toolbar;
    public final TextView tvRecover;
    public final TextView tvUnhide;

    /**
     * Arguments arrive in bind's lookup order, not the field order, and are matched by position.
     */
    private ActivityRecyclingBinBinding(ConstraintLayout root, Toolbar toolbar, RecyclerView rcv, ConstraintLayout layoutNoContent, ProgressBar loading, TextView tvUnhide, TextView tvRecover) {
        this.root = root;
        this.toolbar = toolbar;
        this.rcv = rcv;
        this.layoutNoContent = layoutNoContent;
        this.loading = loading;
        this.tvUnhide = tvUnhide;
        this.tvRecover = tvRecover;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The parent is given so the root's layout parameters are built for that container, but
     * attaching is left to the addView below; with attachToParent true the parent must not be
     * null, while a null parent with false behaves like a parentless inflate.
     */
    public static ActivityRecyclingBinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_recycling_bin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the same root whether or not it was added, so the returned binding is valid
        // in both cases.
        return bind(root);
    }

    /**
     * Looks up every bound view of activity_recycling_bin below rootView; a missing one fails with its id name.
     */
    public static ActivityRecyclingBinBinding bind(View rootView) {
        // id tracks the last lookup: if loading is missing, id is R.id.loading at the break, the
        // message names it, and tv_unhide and tv_recover are never searched.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.rcv;
            RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
            if (rcv == null) {
                break missingId;
            }
            id = R.id.layout_no_content;
            ConstraintLayout layoutNoContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoContent == null) {
                break missingId;
            }
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.tv_unhide;
            TextView tvUnhide = ViewBindings.findChildViewById(rootView, id);
            if (tvUnhide == null) {
                break missingId;
            }
            id = R.id.tv_recover;
            TextView tvRecover = ViewBindings.findChildViewById(rootView, id);
            if (tvRecover == null) {
                break missingId;
            }
            // The root is cast rather than found, so the layout's top element must be a
            // ConstraintLayout or this throws ClassCastException.
            return new ActivityRecyclingBinBinding((ConstraintLayout) rootView, toolbar, rcv, layoutNoContent, loading, tvUnhide, tvRecover);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

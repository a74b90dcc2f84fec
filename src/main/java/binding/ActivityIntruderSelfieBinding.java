/*
 * Holds the views of the intruder selfie layout, created only through inflate or bind. inflate
 * builds the layout and passes its root to bind. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent. If every child is found, it wraps them with the root;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

/**
 * Views of activity_intruder_selfie (IntruderActivity): the intruder switch, the attempt counter with
 * its minus and plus buttons, the photo list with its empty and loading states, and the delete button.
 */
public final class ActivityIntruderSelfieBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivAdd;
    public final ImageView ivRemove;
    public final ConstraintLayout layoutNoContent;
    public final ProgressBar loading;
    public final RecyclerView rcv;
    public final SwitchCompat sw;
    public final Toolbar toolbar;
    public final TextView tvCount;
    public final TextView tvInfor;
    public final TextView tvOk;

    /**
     * The constructor is private, so an instance exists only after bind has found every child
     * view.
     */
    private ActivityIntruderSelfieBinding(ConstraintLayout root, Toolbar toolbar, SwitchCompat sw, TextView tvInfor, ImageView ivRemove, TextView tvCount, ImageView ivAdd, RecyclerView rcv, ConstraintLayout layoutNoContent, ProgressBar loading, TextView tvOk) {
        this.root = root;
        this.toolbar = toolbar;
        this.sw = sw;
        this.tvInfor = tvInfor;
        this.ivRemove = ivRemove;
        this.tvCount = tvCount;
        this.ivAdd = ivAdd;
        this.rcv = rcv;
        this.layoutNoContent = layoutNoContent;
        this.loading = loading;
        this.tvOk = tvOk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityIntruderSelfieBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must place
        // getRoot() itself, for example with setContentView.
        return bind(inflater.inflate(R.layout.activity_intruder_selfie, null, false));
    }

    /**
     * Looks up every bound view of activity_intruder_selfie below rootView; a missing one fails with its id name.
     */
    public static ActivityIntruderSelfieBinding bind(View rootView) {
        // id always holds the last id tried, so after a break it names the view that was not
        // found. For example, if toolbar and sw are found but tv_infor is not, id is R.id.tv_infor
        // and the message ends with that resource name.
        int id;
        // Each null check breaks out of this labelled block to the throw below it, so only a
        // complete set of views reaches the return.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.sw;
            SwitchCompat sw = ViewBindings.findChildViewById(rootView, id);
            if (sw == null) {
                break missingId;
            }
            id = R.id.tv_infor;
            TextView tvInfor = ViewBindings.findChildViewById(rootView, id);
            if (tvInfor == null) {
                break missingId;
            }
            id = R.id.iv_remove;
            ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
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
            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }
            // rootView must be the layout's ConstraintLayout root; a root of any other type fails
            // here with a ClassCastException.
            return new ActivityIntruderSelfieBinding((ConstraintLayout) rootView, toolbar, sw, tvInfor, ivRemove, tvCount, ivAdd, rcv, layoutNoContent, loading, tvOk);
        }
        // The message uses the resource name rather than the raw integer id, so the missing view
        // can be identified in the layout.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

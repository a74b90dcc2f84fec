/*
 * Inflates or wraps the preview-image layout and exposes its views as final fields. inflate builds
 * the view tree without a parent and hands it to bind. bind finds each required child in a fixed
 * order and then calls the private constructor. An instance can only come from these two static
 * methods, so every field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

/**
 * Views of activity_preview_image (PreviewImageActivity): toolbar, media pager and the share,
 * restore, delete and move buttons. viewPager is the same view as vp.
 */
public final class ActivityPreviewImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icShare;
    public final ImageView ivMove;
    public final ImageView ivRemove;
    public final ImageView ivRestore;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;
    public final ViewPager2 vp;

    private ActivityPreviewImageBinding(ConstraintLayout root, Toolbar toolbar, ViewPager2 vp, ImageView icShare, ImageView ivRestore, ImageView ivRemove, ImageView ivMove) {
        this.root = root;
        this.toolbar = toolbar;
        this.vp = vp;
        this.icShare = icShare;
        this.ivRestore = ivRestore;
        this.ivRemove = ivRemove;
        this.ivMove = ivMove;
        // Fills the alias last from the vp argument; there is no separate lookup for it, so the
        // layout needs only one pager id.
        this.viewPager = vp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and no attach, so the returned root gets no layout params from a
     * parent; the caller must put getRoot() into a window or view itself, for example with
     * setContentView.
     */
    public static ActivityPreviewImageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_preview_image, null, false));
    }

    /**
     * Looks up every bound view of activity_preview_image below rootView; a missing one fails with its id name.
     */
    public static ActivityPreviewImageBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the one that
        // failed and the code after the block can name it. The first missing view ends the search,
        // so later ones are never checked.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.vp;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }
            id = R.id.ic_share;
            ImageView icShare = ViewBindings.findChildViewById(rootView, id);
            if (icShare == null) {
                break missingId;
            }
            id = R.id.iv_restore;
            ImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
            if (ivRestore == null) {
                break missingId;
            }
            id = R.id.iv_remove;
            ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }
            id = R.id.iv_move;
            ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
            if (ivMove == null) {
                break missingId;
            }
            // Casts rootView to ConstraintLayout, so bind on any other root type throws
            // ClassCastException even when all children exist.
            return new ActivityPreviewImageBinding((ConstraintLayout) rootView, toolbar, vp, icShare, ivRestore, ivRemove, ivMove);
        }
        // getResourceName gives the full resource name, so for example a layout without iv_move is
        // reported by a name ending in id/iv_move.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

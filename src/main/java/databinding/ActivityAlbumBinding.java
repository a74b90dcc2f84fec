/*
 * Binds the album screen's layout to typed view fields. inflate builds the layout without a parent
 * and hands its root to bind, which finds each required child by id in a fixed order. The first id
 * not found ends the lookup and is reported by its resource name, so a layout that drops or
 * renames a view fails at bind time instead of leaving a null field. The root passed in is cast to
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

/**
 * Views of activity_album (ActivityAlbum): media list, empty and loading states, the add button and
 * the bar of actions on the selected media (share, restore, delete, move).
 */
public final class ActivityAlbumBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CardView cvMore;
    public final ImageView icShare;
    public final ImageView ivAddImage;
    public final ImageView ivMove;
    public final ImageView ivRemove;
    public final ImageView ivRestore;
    public final ConstraintLayout layoutNoContent;
    public final ProgressBar loading;
    public final RecyclerView rcv;
    public final Toolbar toolbar;

    private ActivityAlbumBinding(ConstraintLayout root, Toolbar toolbar, RecyclerView rcv, ConstraintLayout layoutNoContent, ProgressBar loading, CardView cvMore, ImageView icShare, ImageView ivRestore, ImageView ivRemove, ImageView ivMove, ImageView ivAddImage) {
        this.root = root;
        this.toolbar = toolbar;
        this.rcv = rcv;
        this.layoutNoContent = layoutNoContent;
        this.loading = loading;
        this.cvMore = cvMore;
        this.icShare = icShare;
        this.ivRestore = ivRestore;
        this.ivRemove = ivRemove;
        this.ivMove = ivMove;
        this.ivAddImage = ivAddImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityAlbumBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the inflated root comes back unattached, so
        // layout params from its root tag are not applied. The caller must place getRoot() in a
        // window or parent itself.
        return bind(inflater.inflate(R.layout.activity_album, null, false));
    }

    /**
     * Looks up every bound view of activity_album below rootView; a missing one fails with its id name.
     */
    public static ActivityAlbumBinding bind(View rootView) {
        // id always holds the id being looked up, so after a break it names the missing view for
        // the error message.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below, and only full
        // success reaches the return inside it.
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
            id = R.id.cv_more;
            CardView cvMore = ViewBindings.findChildViewById(rootView, id);
            if (cvMore == null) {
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
            id = R.id.iv_add_image;
            ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
            if (ivAddImage == null) {
                break missingId;
            }
            // Every lookup has succeeded here. The cast throws ClassCastException if the root view
            // is not a ConstraintLayout.
            return new ActivityAlbumBinding((ConstraintLayout) rootView, toolbar, rcv, layoutNoContent, loading, cvMore, icShare, ivRestore, ivRemove, ivMove, ivAddImage);
        }
        // getResourceName gives the full package:type/entry name, so a missing list view is
        // reported by the name ending in id/rcv rather than by a raw integer.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

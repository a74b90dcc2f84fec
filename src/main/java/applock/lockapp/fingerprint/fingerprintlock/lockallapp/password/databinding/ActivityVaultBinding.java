/*
 * Wraps activity_vault in typed fields for the vault screen. inflate parses the layout with no
 * parent and passes the root to bind, which looks up twelve views in a fixed order (toolbar, rcv,
 * layout_no_content, loading, layout_ads, cv_more, ic_share, iv_restore, iv_remove, iv_move,
 * iv_create_album, iv_import_album) and builds the instance only when every one is found. All
 * twelve are required, the ad frame included, so a layout without any of them fails inside bind
 * instead of leaving a null field for later code.
 */
package applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
 * Views of activity_vault (VaultActivity): album list, empty and loading states, the create and
 * import buttons, the bar of actions on the selected albums and the ad frame.
 */
public final class ActivityVaultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CardView cvMore;
    public final ImageView icShare;
    public final ImageView ivCreateAlbum;
    public final ImageView ivImportAlbum;
    public final ImageView ivMove;
    public final ImageView ivRemove;
    public final ImageView ivRestore;
    /**
     * Required like every other field; bind refuses a layout that lacks this frame.
     */
    public final FrameLayout layoutAds;
    public final ConstraintLayout layoutNoContent;
    public final ProgressBar loading;
    public final RecyclerView rcv;
    public final Toolbar toolbar;

    /**
     * Arguments follow bind's lookup order and are matched by position; six of them are ImageView,
     * so swapping two of those compiles and silently binds the wrong icons.
     */
    private ActivityVaultBinding(ConstraintLayout root, Toolbar toolbar, RecyclerView rcv, ConstraintLayout layoutNoContent, ProgressBar loading, FrameLayout layoutAds, CardView cvMore, ImageView icShare, ImageView ivRestore, ImageView ivRemove, ImageView ivMove, ImageView ivCreateAlbum, ImageView ivImportAlbum) {
        this.root = root;
        this.toolbar = toolbar;
        this.rcv = rcv;
        this.layoutNoContent = layoutNoContent;
        this.loading = loading;
        this.layoutAds = layoutAds;
        this.cvMore = cvMore;
        this.icShare = icShare;
        this.ivRestore = ivRestore;
        this.ivRemove = ivRemove;
        this.ivMove = ivMove;
        this.ivCreateAlbum = ivCreateAlbum;
        this.ivImportAlbum = ivImportAlbum;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Null parent and no attach: the root is returned unattached and its layout attributes are not
     * resolved until the caller adds it to a container.
     */
    public static ActivityVaultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_vault, null, false));
    }

    /**
     * Looks up every bound view of activity_vault below rootView; a missing one fails with its id name.
     */
    public static ActivityVaultBinding bind(View rootView) {
        // id holds the id of the lookup in progress, so when a break leaves the block it names the
        // missing view; for example, a missing iv_move leaves id equal to R.id.iv_move and the two
        // album buttons after it are never searched.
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
            // Because the checks stop at the first miss, a layout lacking both layout_ads and
            // iv_move reports only layout_ads.
            id = R.id.layout_ads;
            FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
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
            id = R.id.iv_create_album;
            ImageView ivCreateAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivCreateAlbum == null) {
                break missingId;
            }
            id = R.id.iv_import_album;
            ImageView ivImportAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivImportAlbum == null) {
                break missingId;
            }
            // The root is not looked up but cast, so activity_vault's top element must be a
            // ConstraintLayout or bind throws ClassCastException.
            return new ActivityVaultBinding((ConstraintLayout) rootView, toolbar, rcv, layoutNoContent, loading, layoutAds, cvMore, icShare, ivRestore, ivRemove, ivMove, ivCreateAlbum, ivImportAlbum);
        }
        // getResourceName gives the full name, such as package:id/iv_move, so the message
        // identifies the view exactly.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

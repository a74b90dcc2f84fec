/*
 * Holds the views of one album row, so each bind reaches them without a lookup. The constructor
 * only stores the five references it is given and finds nothing itself, so the caller must pass
 * views from the matching layout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of item_album (AlbumAdapter): check mark, cover image, media count and album name.
 */
public final class ItemAlbumBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivCheck;
    public final RoundedImageView ivMain;
    public final TextView tvCount;
    public final TextView tvName;

    /**
     * Each argument is kept unchanged; no argument is checked for null here.
     */
    public ItemAlbumBinding(ConstraintLayout root, ImageView ivCheck, RoundedImageView ivMain, TextView tvCount, TextView tvName) {
        this.root = root;
        this.ivCheck = ivCheck;
        this.ivMain = ivMain;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout passed to the constructor, the view that stands for
        // the whole row.
        return root;
    }
}

/*
 * Holds the two views of one preview page, so each bind reaches them without a lookup. The
 * constructor stores the references it is given unchanged.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvarex.applock.views.ZoomImageView;

/**
 * Views of item_image_slider (MediaPreviewAdapter): the zoomable image and the play button shown
 * over videos.
 */
public final class ItemImageSliderBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Typed as ZoomImageView, so zoom calls need no cast.
     */
    public final ZoomImageView ivMain;
    public final ImageView ivPlay;

    public ItemImageSliderBinding(ConstraintLayout root, ZoomImageView ivMain, ImageView ivPlay) {
        this.root = root;
        this.ivMain = ivMain;
        this.ivPlay = ivPlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

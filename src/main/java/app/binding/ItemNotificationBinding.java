/*
 * Holds the views of one hidden-notification row, so each bind reaches them without a lookup. The
 * constructor only stores the six references it is given, so the caller must pass views from the
 * matching layout.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_notification (NotificationAdapter): app icon, select mark, text and title of one
 * hidden notification, and the ad slot.
 */
public final class ItemNotificationBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView appIcon;
    public final AppCompatImageView ivSelect;
    public final TextView tvDes;
    public final TextView tvTitle;
    public final FrameLayout viewAds;

    /**
     * tvDes comes before tvTitle in the parameters, and both are TextViews, so passing them in
     * swapped order still compiles.
     */
    public ItemNotificationBinding(LinearLayout root, ImageView appIcon, AppCompatImageView ivSelect, TextView tvDes, TextView tvTitle, FrameLayout viewAds) {
        this.root = root;
        this.appIcon = appIcon;
        this.ivSelect = ivSelect;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
        this.viewAds = viewAds;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

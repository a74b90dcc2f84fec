/*
 * Holds the views of one app row in the lock list, so each bind reaches them without a lookup. The
 * constructor only stores the five references it is given, so the caller must pass views from the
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
 * Views of item_app_lock (AppLockAdapter): app icon, app name, lock toggle and the ad slot.
 */
public final class ItemAppLockBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView appIcon;
    public final TextView appName;
    public final AppCompatImageView ivLockApp;
    /**
     * The ad slot is held like any other view; this class neither fills it nor hides it.
     */
    public final FrameLayout viewAds;

    public ItemAppLockBinding(LinearLayout root, ImageView appIcon, TextView appName, AppCompatImageView ivLockApp, FrameLayout viewAds) {
        this.root = root;
        this.appIcon = appIcon;
        this.appName = appName;
        this.ivLockApp = ivLockApp;
        this.viewAds = viewAds;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout given to the constructor, the view that stands for the whole
        // row.
        return root;
    }
}

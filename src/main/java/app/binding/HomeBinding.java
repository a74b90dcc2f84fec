/*
 * Keeps the home screen's views in final fields. The public constructor stores its twenty-one
 * arguments, root included, as passed, and getRoot returns the root. Nothing here inflates or
 * looks up views, so the caller must supply them already found.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_home: the three feature cards with their icon rows and "see all" texts, the
 * ad frame and the toolbar.
 */
public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout containerApplock;
    public final LinearLayout containerNotify;
    public final LinearLayout containerPhotoVault;
    public final ImageView icApplock1;
    public final ImageView icApplock2;
    public final ImageView icApplock3;
    public final ImageView icApplockMore;
    public final ImageView icNotify1;
    public final ImageView icNotify2;
    public final ImageView icNotify3;
    public final ImageView icNotifyMore;
    public final ImageView icVault1;
    public final ImageView icVault2;
    public final ImageView icVault3;
    public final ImageView icVaultMore;
    public final FrameLayout layoutAds;
    public final Toolbar toolbar;
    public final TextView tvTitleApplockMore;
    public final TextView tvTitleNotifyMore;
    public final TextView tvTitleVaultMore;

    /**
     * The twelve ImageView parameters are grouped by feature, applock then notify then vault, each
     * with icons 1 to 3 followed by its more icon. The compiler cannot catch a shift in this
     * order, which would put one feature's icons on another card.
     */
    public HomeBinding(ConstraintLayout root, LinearLayout containerApplock, LinearLayout containerNotify, LinearLayout containerPhotoVault, ImageView icApplock1, ImageView icApplock2, ImageView icApplock3, ImageView icApplockMore, ImageView icNotify1, ImageView icNotify2, ImageView icNotify3, ImageView icNotifyMore, ImageView icVault1, ImageView icVault2, ImageView icVault3, ImageView icVaultMore, FrameLayout layoutAds, Toolbar toolbar, TextView tvTitleApplockMore, TextView tvTitleNotifyMore, TextView tvTitleVaultMore) {
        this.root = root;
        this.containerApplock = containerApplock;
        this.containerNotify = containerNotify;
        this.containerPhotoVault = containerPhotoVault;
        this.icApplock1 = icApplock1;
        this.icApplock2 = icApplock2;
        this.icApplock3 = icApplock3;
        this.icApplockMore = icApplockMore;
        this.icNotify1 = icNotify1;
        this.icNotify2 = icNotify2;
        this.icNotify3 = icNotify3;
        this.icNotifyMore = icNotifyMore;
        this.icVault1 = icVault1;
        this.icVault2 = icVault2;
        this.icVault3 = icVault3;
        this.icVaultMore = icVaultMore;
        this.layoutAds = layoutAds;
        this.toolbar = toolbar;
        this.tvTitleApplockMore = tvTitleApplockMore;
        this.tvTitleNotifyMore = tvTitleNotifyMore;
        this.tvTitleVaultMore = tvTitleVaultMore;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Gallery screen references: the ad frame, the title bar toolbar and the image player pager.
 */
public final class FramePagerBinding {
    public final FrameLayout adContainer;
    public final ViewPager2 pager;
    public final ConstraintLayout root;
    public final Toolbar toolbar;

    public FramePagerBinding(ConstraintLayout galleryParentContainer, FrameLayout galleryAdContainerParent, Toolbar galleryTitleBar, ViewPager2 imagePlayerViewPager) {
        this.root = galleryParentContainer;
        this.adContainer = galleryAdContainerParent;
        this.toolbar = galleryTitleBar;
        this.pager = imagePlayerViewPager;
    }
}

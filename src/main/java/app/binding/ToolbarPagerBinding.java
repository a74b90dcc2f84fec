package app.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the title bar toolbar and the image player ViewPager2, stored as pager.
 */
public final class ToolbarPagerBinding {
    public final ViewPager2 pager;
    public final Toolbar toolbar;

    public ToolbarPagerBinding(ConstraintLayout setupStealthIntruderSelectionDialogParentContainer, Toolbar setupStealthIntruderSelectionDialogTitleBar, ViewPager2 imagePlayerViewPager) {
        this.toolbar = setupStealthIntruderSelectionDialogTitleBar;
        this.pager = imagePlayerViewPager;
    }
}

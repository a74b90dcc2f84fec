/*
 * Holds four final references for a screen with an ad frame, a toolbar and a ViewPager2 over a
 * ConstraintLayout root; the constructor only stores them, with no lookup or null check.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class FramePagerBinding {
    public final FrameLayout adContainer;
    public final ViewPager2 pager;
    public final ConstraintLayout root;
    public final Toolbar toolbar;

    public FramePagerBinding(ConstraintLayout root, FrameLayout adContainer, Toolbar toolbar, ViewPager2 pager) {
        this.root = root;
        this.adContainer = adContainer;
        this.toolbar = toolbar;
        this.pager = pager;
    }
}

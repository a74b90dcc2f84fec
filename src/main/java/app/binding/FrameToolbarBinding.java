package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * adContainer is the ad frame and content is the content frame; root and
 * toolbar complete the set.
 */
public final class FrameToolbarBinding {
    public final FrameLayout adContainer;
    public final FrameLayout content;
    public final ConstraintLayout root;
    public final Toolbar toolbar;

    public FrameToolbarBinding(ConstraintLayout root, FrameLayout adContainer, FrameLayout content, Toolbar toolbar) {
        this.root = root;
        this.adContainer = adContainer;
        this.content = content;
        this.toolbar = toolbar;
    }
}

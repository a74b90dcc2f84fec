package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * adContainer is the ...AddContainer frame and content is the ...AddContent frame; root and
 * toolbar complete the set.
 */
public final class FrameToolbarBinding {
    public final FrameLayout adContainer;
    public final FrameLayout content;
    public final ConstraintLayout root;
    public final Toolbar toolbar;

    public FrameToolbarBinding(ConstraintLayout incorrectPasscodeAttemptsAddParentContainer, FrameLayout incorrectPasscodeAttemptsAddContainer, FrameLayout incorrectPasscodeAttemptsAddContent, Toolbar incorrectPasscodeAttemptsAddTitleBar) {
        this.root = incorrectPasscodeAttemptsAddParentContainer;
        this.adContainer = incorrectPasscodeAttemptsAddContainer;
        this.content = incorrectPasscodeAttemptsAddContent;
        this.toolbar = incorrectPasscodeAttemptsAddTitleBar;
    }
}

package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * root is the second argument, the parent container, not the first ConstraintLayout. emptyText
 * holds the no-content message view.
 */
public final class ProgressListEmptyBinding {
    public final TextView emptyText;
    public final ProgressBar progress;
    public final RecyclerView list;
    public final ConstraintLayout root;

    public ProgressListEmptyBinding(ConstraintLayout setupStealthIntruderSelectionDialog, ConstraintLayout setupStealthIntruderSelectionDialogParentContainer, ProgressBar setupStealthIntruderSelectionDialogProgressBar, RecyclerView setupStealthIntruderSelectionDialogRecyclerView, TextView setupStealthIntruderSelectionDialogNoContentMessage) {
        this.root = setupStealthIntruderSelectionDialogParentContainer;
        this.progress = setupStealthIntruderSelectionDialogProgressBar;
        this.list = setupStealthIntruderSelectionDialogRecyclerView;
        this.emptyText = setupStealthIntruderSelectionDialogNoContentMessage;
    }
}

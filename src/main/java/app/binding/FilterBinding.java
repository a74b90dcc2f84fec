/*
 * Stores the filter dialog's root and seven child views in final fields exactly as the caller
 * passes them; getRoot returns the root, and no inflation or lookup happens here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_filter: the sort-field and sort-order options, the divider and the apply button.
 */
public final class FilterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View line;
    public final TextView tvOk;
    public final TextView tvSortAscending;
    public final TextView tvSortDate;
    public final TextView tvSortDescending;
    public final TextView tvSortFileSize;
    public final TextView tvSortName;

    /**
     * Six of the seven child parameters are TextViews taken in alphabetical order, tvOk and then
     * the five sort options. A caller that passes them in any other order binds the wrong options
     * without a compile error.
     */
    public FilterBinding(ConstraintLayout root, View line, TextView tvOk, TextView tvSortAscending, TextView tvSortDate, TextView tvSortDescending, TextView tvSortFileSize, TextView tvSortName) {
        this.root = root;
        this.line = line;
        this.tvOk = tvOk;
        this.tvSortAscending = tvSortAscending;
        this.tvSortDate = tvSortDate;
        this.tvSortDescending = tvSortDescending;
        this.tvSortFileSize = tvSortFileSize;
        this.tvSortName = tvSortName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the title and subtitle text views of one settings row. Construction only stores the
 * references.
 */
public final class TitleSubtitleBinding {
    public final TextView subtitle;
    public final TextView title;
    /** tv_cancel, the same view as title. */
    public final TextView tvCancel;
    /** tv_ok, the same view as subtitle. */
    public final TextView tvOk;

    public TitleSubtitleBinding(ConstraintLayout root, TextView title, TextView subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.tvCancel = title;
        this.tvOk = subtitle;
    }
}

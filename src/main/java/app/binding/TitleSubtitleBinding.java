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

    public TitleSubtitleBinding(ConstraintLayout settingsContainer, TextView settingsTextViewTitle, TextView settingsTextViewSubtitle) {
        this.title = settingsTextViewTitle;
        this.subtitle = settingsTextViewSubtitle;
    }
}

package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The custom view container is stored as content, and its text view as message.
 */
public final class RelativeLinearTextBinding {
    public final LinearLayoutCompat content;
    public final TextView message;

    public RelativeLinearTextBinding(RelativeLayout incorrectPasscodeAttemptsAddContainer, LinearLayoutCompat incorrectPasscodeAttemptsAddustomView, TextView message) {
        this.content = incorrectPasscodeAttemptsAddustomView;
        this.message = message;
    }
}

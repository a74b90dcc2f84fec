package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The getOtpByEmailAddeMail container is stored as content, and the text view as message.
 */
public final class RelativeLinearTextAltBinding {
    public final LinearLayoutCompat content;
    public final TextView message;
    public final RelativeLayout root;

    public RelativeLinearTextAltBinding(RelativeLayout getOtpByEmailAddContainer, LinearLayoutCompat getOtpByEmailAddeMail, TextView message) {
        this.root = getOtpByEmailAddContainer;
        this.content = getOtpByEmailAddeMail;
        this.message = message;
    }
}

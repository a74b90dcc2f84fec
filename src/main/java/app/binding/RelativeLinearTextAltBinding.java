package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The btn_close container is stored as content, and the text view as message.
 */
public final class RelativeLinearTextAltBinding {
    public final LinearLayoutCompat content;
    public final TextView message;
    public final RelativeLayout root;

    public RelativeLinearTextAltBinding(RelativeLayout root, LinearLayoutCompat content, TextView message) {
        this.root = root;
        this.content = content;
        this.message = message;
    }
}

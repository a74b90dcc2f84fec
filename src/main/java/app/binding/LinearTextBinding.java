/*
 * Holds final references to a RelativeLayout root, a LinearLayoutCompat content block and a
 * message TextView; the constructor only stores the three arguments it receives.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class LinearTextBinding {
    public final LinearLayoutCompat content;
    public final TextView message;
    public final RelativeLayout root;

    public LinearTextBinding(RelativeLayout root, LinearLayoutCompat content, TextView message) {
        this.root = root;
        this.content = content;
        this.message = message;
    }
}

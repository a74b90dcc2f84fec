/*
 * Keeps references to a LinearLayoutCompat content block and a message TextView; the
 * RelativeLayout root argument is taken but not kept in any field.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class RelativeLinearTextBinding {
    public final LinearLayoutCompat content;
    public final TextView message;

    public RelativeLinearTextBinding(RelativeLayout root, LinearLayoutCompat content, TextView message) {
        this.content = content;
        this.message = message;
    }
}

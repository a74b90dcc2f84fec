package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Settings row views. container is the outer item frame, row is the inner layout, and
 * frame is the right-side slot. summary holds the value text shown beside toggle.
 */
public final class SettingsItemBinding {
    public final FrameLayout container;
    public final FrameLayout frame;
    public final ImageView icon;
    public final TextView label;
    public final RelativeLayout row;
    /** The outer frame, the same view as container. */
    public final FrameLayout root;
    public final TextView summary;
    public final SwitchCompat toggle;

    public SettingsItemBinding(FrameLayout container, RelativeLayout row, FrameLayout frame, TextView label, ImageView icon, SwitchCompat toggle, TextView summary) {
        this.container = container;
        this.root = container;
        this.row = row;
        this.frame = frame;
        this.label = label;
        this.icon = icon;
        this.toggle = toggle;
        this.summary = summary;
    }
}

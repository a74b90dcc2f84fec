package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Photo page views: player, image, previous and next buttons, the controls bar and the time label.
 * The constructor only stores the references.
 */
public final class StyledPlayerBinding {
    /** The volume button, the same view as next (iv_volume). */
    public final AppCompatImageView btnMusic;
    public final LinearLayout controls;
    public final ImageView image;
    public final AppCompatImageView next;
    public final AppCompatImageView previous;
    public final StyledPlayerView player;
    public final ConstraintLayout root;
    public final TextView time;

    public StyledPlayerBinding(ConstraintLayout root, StyledPlayerView player, ImageView image, AppCompatImageView previous, AppCompatImageView next, LinearLayout controls, TextView time) {
        this.root = root;
        this.player = player;
        this.image = image;
        this.previous = previous;
        this.next = next;
        this.btnMusic = next;
        this.controls = controls;
        this.time = time;
    }
}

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

    public StyledPlayerBinding(ConstraintLayout photoPageImageAndPlayerContainer, StyledPlayerView photoPagePlayer, ImageView photoPageImage, AppCompatImageView photoPagePrevious, AppCompatImageView photoPageNext, LinearLayout photoPageControls, TextView photoPageTime) {
        this.root = photoPageImageAndPlayerContainer;
        this.player = photoPagePlayer;
        this.image = photoPageImage;
        this.previous = photoPagePrevious;
        this.next = photoPageNext;
        this.btnMusic = photoPageNext;
        this.controls = photoPageControls;
        this.time = photoPageTime;
    }
}

/*
 * Groups seven final view references for a player screen built on a ConstraintLayout root around
 * an ExoPlayer StyledPlayerView.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Player screen views: player, back, full-screen and volume buttons, the toolbar and the title.
 * The constructor only stores the references.
 */
public final class StyledPlayerBinding {
    public final LinearLayout toolbar;
    public final ImageView back;
    public final AppCompatImageView volume;
    public final AppCompatImageView fullScreen;
    public final StyledPlayerView player;
    public final ConstraintLayout root;
    public final TextView title;

    /**
     * Parameter order differs from field order; fullScreen and volume are both AppCompatImageView,
     * so passing them swapped compiles and binds each button to the other's field.
     */
    public StyledPlayerBinding(ConstraintLayout root, StyledPlayerView player, ImageView back, AppCompatImageView fullScreen, AppCompatImageView volume, LinearLayout toolbar, TextView title) {
        this.root = root;
        this.player = player;
        this.back = back;
        this.fullScreen = fullScreen;
        this.volume = volume;
        this.toolbar = toolbar;
        this.title = title;
    }
}

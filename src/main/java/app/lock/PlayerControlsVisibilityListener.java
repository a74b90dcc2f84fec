package app.lock;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.norvarex.applock.activity.ExoPlayerActivity;

import app.binding.StyledPlayerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlsVisibilityListener implements StyledPlayerView.ControllerVisibilityListener {
    public final ExoPlayerActivity activity;

    public PlayerControlsVisibilityListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    // Shows or hides the custom controls together with the player controller.
    @Override
    public final void onVisibilityChanged(int visibility) {
        // The controller's visibility value is copied unchanged to fullScreen, volume and toolbar, so
        // GONE or INVISIBLE is mirrored exactly. The binding must be set before the controller
        // first changes visibility, or this throws before any view is updated.
        ExoPlayerActivity exoPlayerActivity = this.activity;
        Intrinsics.checkNotNullParameter(exoPlayerActivity, "this$0");
        StyledPlayerBinding styledPlayerBinding = exoPlayerActivity.binding;
        if (styledPlayerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        styledPlayerBinding.fullScreen.setVisibility(visibility);
        StyledPlayerBinding styledPlayerBinding2 = exoPlayerActivity.binding;
        if (styledPlayerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        styledPlayerBinding2.volume.setVisibility(visibility);
        StyledPlayerBinding styledPlayerBinding3 = exoPlayerActivity.binding;
        if (styledPlayerBinding3 != null) {
            styledPlayerBinding3.toolbar.setVisibility(visibility);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}

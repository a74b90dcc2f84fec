/*
 * On click, and only if the player's I(29) is true, builds a q_2 from the stored track group and
 * trackInfo.b. It folds that, together with trackInfo.a.d.e, into a builder taken from the
 * player's U().b(), and passes the result to the player's w. Then it calls the adapter's e with
 * trackInfo.c and dismisses m on the adapter's enclosing instance.
 */
package app.ui;

import android.view.View;

import app.timeline.x1_2;

import e7.v0_2;

import t7.q_2;
import t7.r;

public final class TrackClickListener implements View.OnClickListener {
    public final com.google.android.exoplayer2.ui.c_2.k_2 controlView;
    public final com.google.android.exoplayer2.ui.c_2.j_2 holder;
    public final x1_2 player;
    public final v0_2 mediaSource;

    public TrackClickListener(com.google.android.exoplayer2.ui.c_2.k_2 trackSelectionAdapter, x1_2 simpleExoPlayer, v0_2 trackGroup, com.google.android.exoplayer2.ui.c_2.j_2 trackInfo) {
        controlView = trackSelectionAdapter;
        player = simpleExoPlayer;
        mediaSource = trackGroup;
        holder = trackInfo;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.exoplayer2.ui.c_2.k_2 trackSelectionAdapter = controlView;
        x1_2 simpleExoPlayer = player;
        // When I(29) is false, the click is ignored entirely: no parameters are passed, e is not
        // called and nothing is dismissed.
        if (simpleExoPlayer.I(29)) {
            r.a_2 builder = simpleExoPlayer.U().b();
            com.google.android.exoplayer2.ui.c_2.j_2 trackInfo = holder;
            simpleExoPlayer.w(builder.f(new q_2(mediaSource, hb.u_2.t(trackInfo.b))).g(trackInfo.a.d.e).a());
            trackSelectionAdapter.e(trackInfo.c);
            trackSelectionAdapter.this$0.m.dismiss();
        }
    }
}

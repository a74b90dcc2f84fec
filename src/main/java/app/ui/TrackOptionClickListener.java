/*
 * Selects the option at position in the c_2.d_2 adapter. c_2.b is called with adapter.j[position]
 * only when position differs from adapter.k, and popup m of adapter.this$0 is dismissed in both
 * cases.
 */
package app.ui;

import android.view.View;

import com.google.android.exoplayer2.ui.c_2;

public final class TrackOptionClickListener implements View.OnClickListener {
  public final c_2.d_2 adapter;
  public final int position;

  public TrackOptionClickListener(c_2.d_2 adapter, int i) {
    this.adapter = adapter;
    this.position = i;
  }

  @Override
  public final void onClick(View view) {
    c_2.d_2 adapter = this.adapter;
    int selectedIndex = adapter.k;
    int i2 = this.position;
    c_2 controlView = adapter.this$0;
    if (i2 != selectedIndex) {
      c_2.b(controlView, adapter.j[i2]);
    }
    controlView.m.dismiss();
  }
}

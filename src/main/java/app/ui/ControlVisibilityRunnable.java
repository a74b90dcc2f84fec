/*
 * Runnable with two modes chosen by the int type. Type 0 reapplies the control layout of a v_2
 * from its flag A. Any other type passes a Context target and an explicit Intent for
 * AppLockService to q_2.b. LayoutChangeListener posts type 0 after it changes A, so this code runs
 * later on the view's message queue rather than inside the layout callback.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.norvarex.applock.service.AppLockService;

import java.util.ArrayList;

import app.ui.v_2;

public final class ControlVisibilityRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ControlVisibilityRunnable(Object any, int i) {
        type = i;
        target = any;
    }

    @Override
    public final void run() {
        int i = type;
        Object obj = target;
        switch (i) {
            case 0:
                v_2 controlsHelper = (v_2) obj;
                View view = controlsHelper.e;
                if (view != null) {
                    // 0 is VISIBLE and 4 is INVISIBLE, so e is shown only when A is true, and when
                    // hidden it keeps its space in the layout.
                    view.setVisibility(controlsHelper.A ? 0 : 4);
                }
                View view2 = controlsHelper.j;
                if (view2 != null) {
                    Resources resources = controlsHelper.a.getResources();
                    int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                    if (marginLayoutParams != null) {
                        // In minimal mode, j sits with no bottom margin; otherwise it gets
                        // exo_styled_progress_margin_bottom pixels. setLayoutParams is needed so
                        // the changed margin causes a new layout.
                        marginLayoutParams.bottomMargin = controlsHelper.A ? 0 : dimensionPixelSize;
                        view2.setLayoutParams(marginLayoutParams);
                    }
                    if (view2 instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) view2;
                        boolean z = controlsHelper.A;
                        Rect rect = defaultTimeBar.c;
                        ValueAnimator valueAnimator = defaultTimeBar.G;
                        if (z) {
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            defaultTimeBar.I = true;
                            defaultTimeBar.H = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else {
                            // z is read only when A is false, and the value 3 fails the inner
                            // test, so nothing on the bar changes for it.
                            int i2 = controlsHelper.z;
                            if (i2 != 1) {
                                if (i2 != 3) {
                                    if (valueAnimator.isStarted()) {
                                        valueAnimator.cancel();
                                    }
                                    defaultTimeBar.I = false;
                                    defaultTimeBar.H = 1.0f;
                                    defaultTimeBar.invalidate(defaultTimeBar.c);
                                }
                            } else {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }
                                defaultTimeBar.I = false;
                                defaultTimeBar.H = 0.0f;
                                defaultTimeBar.invalidate(rect);
                            }
                        }
                    }
                }
                // A view in list y is hidden only when A is true and v_2.j returns true for it.
                // Every other case makes it VISIBLE, so leaving minimal mode shows all of them
                // again.
                ArrayList arrayList = controlsHelper.y;
                int size = arrayList.size();
                for (int i3 = 0; i3 < size; i3++) {
                    View view3 = (View) arrayList.get(i3);
                    view3.setVisibility(controlsHelper.A && v_2.j(view3) ? 4 : 0);
                }
                return;
            // Any type other than 0 expects its target to be a Context; a different class throws
            // ClassCastException here.
            default:
                Context context = (Context) obj;
                com.bumptech.glide.manager.q_2.b(context, new Intent(context, AppLockService.class));
                return;
        }
    }
}

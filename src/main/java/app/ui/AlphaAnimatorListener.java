/*
 * Applies a ValueAnimator's output as alpha, and the int type fixed at construction picks the
 * target. Type 0 casts the target to v_2 and sets that alpha on whichever of its b, c and e views
 * are non-null. Any other type sets it on field d of a cb.n_2. The animator must produce Float
 * values, or the cast on the animated value throws ClassCastException.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

import app.ui.v_2;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public AlphaAnimatorListener(Object any, int i) {
        type = i;
        target = any;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = type;
        Object obj = target;
        switch (i) {
            case 0:
                v_2 controlsHelper = (v_2) obj;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = controlsHelper.b;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                View view2 = controlsHelper.c;
                if (view2 != null) {
                    view2.setAlpha(floatValue);
                }
                View view3 = controlsHelper.e;
                if (view3 != null) {
                    view3.setAlpha(floatValue);
                    return;
                }
                return;
            default:
                // Every non-zero type lands here, so a target of the wrong class fails at this
                // cast instead of being ignored.
                cb.n_2 animation = (cb.n_2) obj;
                animation.d.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}

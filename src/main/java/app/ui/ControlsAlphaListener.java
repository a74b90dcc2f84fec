/*
 * Update listener tied to one v_2 that copies each animated Float onto the alpha of its b, c and e
 * views, skipping any that are null. It repeats type 0 of AlphaAnimatorListener without the type
 * switch.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

import app.ui.v_2;

public final class ControlsAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final v_2 owner;

    public ControlsAlphaListener(v_2 controlsHelper) {
        owner = controlsHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        v_2 controlsHelper = owner;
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
        }
    }
}

/*
 * On each layout change of the watched view, compares the padded content area of v_2's root a with
 * sizes taken from its c, i, k and d views, and stores in A whether the minimal layout is needed.
 * Only a change of A posts ControlVisibilityRunnable type 0 to re-lay the controls. A width change
 * while not minimal posts j0_2 type 1.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import h3.j0_2;

import app.ui.v_2;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final v_2 owner;

    public LayoutChangeListener(v_2 controlsHelper) {
        owner = controlsHelper;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v_2 controlsHelper = owner;
        View view2 = controlsHelper.a;
        // width and height are a's size minus its padding on each side, which is the space the
        // controls can use.
        int width = (view2.getWidth() - view2.getPaddingLeft()) - view2.getPaddingRight();
        int height = (view2.getHeight() - view2.getPaddingBottom()) - view2.getPaddingTop();
        View view3 = controlsHelper.c;
        int d = v_2.d(view3);
        int paddingRight = view3 == null ? 0 : view3.getPaddingRight() + view3.getPaddingLeft();
        int i = 0;
        // i2 is v_2.d(c) less c's left and right padding, and max later takes the larger of that
        // and d(i) + d(k).
        int i2 = d - paddingRight;
        // centerHeight is c's height plus its vertical margins when its params are
        // MarginLayoutParams; a null c contributes 0 to every measure here.
        int centerHeight = view3 == null ? 0 : view3.getHeight();
        if (view3 != null) {
            ViewGroup.LayoutParams layoutParams = view3.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                centerHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
        }
        int paddingBottom = view3 == null ? 0 : view3.getPaddingBottom() + view3.getPaddingTop();
        View view4 = controlsHelper.i;
        int d2 = v_2.d(view4);
        View view5 = controlsHelper.k;
        int max = Math.max(i2, d2 + v_2.d(view5));
        View view6 = controlsHelper.d;
        if (view6 != null) {
            i = view6.getHeight();
            ViewGroup.LayoutParams layoutParams2 = view6.getLayoutParams();
            if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                i += marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
            }
        }
        // Example: width 300 with max 320 gives minimal mode. Otherwise, with d's height 40,
        // centerHeight 100 and paddingBottom 20, the height must exceed 2 × 40 + 80 = 160 to avoid
        // minimal mode.
        int i3 = i;
        // Minimal mode when the controls no longer fit into the available space.
        boolean z = width <= max || height <= (i3 * 2) + (centerHeight - paddingBottom);
        // Comparing before assigning stops repeated layouts with an unchanged result from posting
        // more runnables.
        if (controlsHelper.A != z) {
            controlsHelper.A = z;
            view.post(new ControlVisibilityRunnable(controlsHelper, 0));
        }
        // This is checked after A may have just been set, so a resize that also enters minimal
        // mode posts nothing here.
        if ((right - left != oldRight - oldLeft) && !controlsHelper.A) {
            view.post(new j0_2(controlsHelper, 1));
        }
    }
}

/*
 * Exposes a view's accessibility pane title as a CharSequence property stored under a view tag,
 * reading and writing it through the compat helper. isDifferent compares the text with
 * TextUtils.equals, so equal text held in different objects counts as unchanged and two nulls are
 * equal.
 */
package app.view;

import android.text.TextUtils;
import android.view.View;

import com.unity3d.ads.R;

public final class PaneTitleProperty extends ViewAccessibilityCompat.ViewTagProperty {
    public PaneTitleProperty() {
        super(R.id.tag_accessibility_pane_title, CharSequence.class, 8, 28);
    }

    @Override
    public final Object get(View view) {
        return ViewAccessibilityCompat.ViewHelper.get(view);
    }

    @Override
    public final void set(View view, Object value) {
        ViewAccessibilityCompat.ViewHelper.set(view, (CharSequence) value);
    }

    @Override
    public final boolean isDifferent(Object oldValue, Object newValue) {
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }
}

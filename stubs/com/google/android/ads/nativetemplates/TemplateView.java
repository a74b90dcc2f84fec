// Stand-in for com.google.android.ads.nativetemplates.TemplateView (Google's "native templates" sample,
// not served by any registry): the view that shows a native ad. The ads stand-in never loads a native
// ad, so the view stays empty; it keeps what it is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public final class TemplateView extends FrameLayout {
    private NativeTemplateStyle styles;
    private NativeAd nativeAd;
    private int customColor;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /** The accent colour of the ad; an addition of the app's copy of the template. */
    public void setCustomColor(int customColor) {
        this.customColor = customColor;
    }
}

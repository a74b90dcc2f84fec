// Stand-in for com.google.android.ads.nativetemplates.NativeTemplateStyle (Google's "native templates"
// sample, not served by any registry): the look of a TemplateView. The app uses the default look.
package com.google.android.ads.nativetemplates;

public final class NativeTemplateStyle {
    private NativeTemplateStyle() {
    }

    public static final class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}

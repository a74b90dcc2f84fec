package com.google.android.gms.internal.ads;

import android.content.Context;

public final class l11 implements vn2 {
    public final eo2 a;
    public final eo2 b;
    public final eo2 c;
    public final eo2 d;

    public l11(eo2 a, eo2 b, yd1 c, pe1 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * c and d must actually be a yd1 and a pe1, as the constructor receives them, or these casts
     * fail. xd1 is built from c's context and config.
     */
    @Override
    public final Object F() {
        ys1 first = (ys1) this.a.F();
        l52 second = (l52) this.b.F();
        yd1 module = (yd1) this.c;
        Context context = (Context) module.a.F();
        i11 config = (i11) module.b.F();
        xd1 third = new xd1(context, config);
        oe1 fourth = ((pe1) this.d).F();
        return new ue1(first, second, fourth, third);
    }
}

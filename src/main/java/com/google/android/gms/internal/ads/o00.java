package com.google.android.gms.internal.ads;

import adlog.AdLogger;

public final class o00 implements Runnable {
    public final v00 e;
    public final u00 c;
    public final yz d;

    public o00(v00 v, u00 u, f00 f) {
        this.e = v;
        this.c = u;
        this.d = f;
    }

    @Override
    public final void run() {
        // Runs under v00's lock. States -1 and 1 end the task early. Otherwise c() is called, n00
        // is queued on yb0.e and a rejection is logged.
        synchronized (this.e.a) {
            if (this.c.b() == -1 || this.c.b() == 1) {
                return;
            }
            this.c.c();
            xb0 executor = yb0.e;
            final yz callback = this.d;
            executor.execute(new n00(callback, 0));
            AdLogger.log("Could not receive loaded message in a timely manner. Rejecting.");
        }
    }
}

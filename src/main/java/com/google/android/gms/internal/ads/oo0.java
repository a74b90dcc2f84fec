package com.google.android.gms.internal.ads;

import adconfig.AdSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class oo0 implements Runnable {
    public final int c;
    public final Object d;

    /**
     * taskId selects the action. d must be a po0 for 0, an f21 for 1 and an e41 otherwise, or the
     * cast fails.
     */
    public oo0(Object obj, int taskId) {
        this.c = taskId;
        this.d = obj;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                ((po0) this.d).d = false;
                break;
            case 1:
                ((f21) this.d).a();
                break;
            default:
                e41 owner = (e41) this.d;
                h31 reporter = owner.l;
                // The d flag, read and set under reporter's lock, limits the init_finished event
                // to one run of this block.
                synchronized (reporter) {
                    if (((Boolean) AdSettings.instance.flags.get(rr.H1)).booleanValue() && !((Boolean) AdSettings.instance.flags.get(rr.c7)).booleanValue() && !reporter.d) {
                        HashMap map = reporter.e();
                        map.put("action", "init_finished");
                        reporter.b.add(map);
                        // Every queued event is sent, including the one just added, each with
                        // false.
                        for (Map event : (ArrayList<Map>) reporter.b) {
                            reporter.f.a(event, false);
                        }
                        reporter.d = true;
                    }
                }
                // This runs after the reporter block whether or not the flags allowed the event.
                owner.o.j();
                owner.b = true;
                break;
        }
    }
}

package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.gms.internal.measurement.q2_2;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.w1_2;

import java.util.List;
import java.util.Map;

import r9.d4_2;

/**
 * Implements d4_2 by forwarding every call to the wrapped q2_2.
 */
public final class MeasurementBridge implements d4_2 {
    public final q2_2 service;

    public MeasurementBridge(q2_2 service) {
        this.service = service;
    }

    /**
     * F, b, a and c call service directly instead of posting a task.
     */
    @Override
    public final long F() {
        return service.d();
    }

    /**
     * The posted task fills a fresh u0_2 and the value comes back through E. G passes 50, while H,
     * K and L pass 500.
     */
    @Override
    public final String G() {
        q2_2 srv = service;
        // Here and below, getClass() throws NullPointerException for a null service before
        // anything is posted.
        srv.getClass();
        u0_2 result = new u0_2();
        srv.b(new t1_2(srv, result));
        return result.E(50L);
    }

    @Override
    public final String H() {
        q2_2 srv = service;
        srv.getClass();
        u0_2 result = new u0_2();
        srv.b(new w1_2(srv, result));
        return result.E(500L);
    }

    @Override
    public final String K() {
        q2_2 srv = service;
        srv.getClass();
        u0_2 result = new u0_2();
        srv.b(new v1_2(srv, result));
        return result.E(500L);
    }

    @Override
    public final String L() {
        q2_2 srv = service;
        srv.getClass();
        u0_2 result = new u0_2();
        srv.b(new s1_2(srv, result));
        return result.E(500L);
    }

    @Override
    public final int b(String str) {
        return service.c(str);
    }

    /**
     * The setters post their task through b() and return without waiting on any result.
     */
    @Override
    public final void d(Bundle bundle) {
        q2_2 srv = service;
        srv.getClass();
        srv.b(new j1_2(srv, bundle));
    }

    @Override
    public final void f(String str) {
        q2_2 srv = service;
        srv.getClass();
        srv.b(new p1_2(srv, str));
    }

    @Override
    public final void g(String str, String str2, Bundle bundle) {
        q2_2 srv = service;
        srv.getClass();
        srv.b(new k1_2(srv, str, str2, bundle));
    }

    @Override
    public final void v0(String str) {
        q2_2 srv = service;
        srv.getClass();
        srv.b(new q1_2(srv, str));
    }

    @Override
    public final void e(String str, String str2, Bundle bundle) {
        q2_2 srv = service;
        srv.getClass();
        srv.b(new d2_2(srv, str, str2, bundle, true));
    }

    @Override
    public final List a(String str, String str2) {
        return service.f(str, str2);
    }

    @Override
    public final Map c(String str, String str2, boolean flag) {
        return service.g(str, str2, flag);
    }
}

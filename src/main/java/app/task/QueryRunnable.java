/*
 * Runs one deferred step chosen by kind, carrying up to three objects. Kind 0 executes a database
 * query for a vault binding. Any other kind passes all three objects to a static method of the
 * player library.
 */
package app.task;

import db.Query;

import ng.g_2;

public final class QueryRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object second;
    public final Object third;

    /**
     * Kind is the last parameter here, while the other runnables in this package take it second.
     */
    public QueryRunnable(Object target, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object target = this.target;
        switch (kind) {
            case 0:
                ActivityVaultBinding vaultBinding = (ActivityVaultBinding) target;
                Query query = (Query) second;
                ViewClickListener queryInterceptorProgram = (ViewClickListener) third;
                g_2.e(vaultBinding, "this$0");
                g_2.e(query, "$query");
                g_2.e(queryInterceptorProgram, "$queryInterceptorProgram");
                query.execute();
                throw null;
            default:
                // The three objects must match the player-library types cast here, or run() throws
                // ClassCastException.
                com.applovin.exoplayer2.h.q_2.a_2.c((com.applovin.exoplayer2.h.q_2.a_2) target, (com.applovin.exoplayer2.h.q_2) second, (com.applovin.exoplayer2.h.m_2) third);
                return;
        }
    }
}

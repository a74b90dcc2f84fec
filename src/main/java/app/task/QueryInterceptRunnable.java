/*
 * Runs one deferred query step chosen by kind. Kind 0 uses a vault binding and a query string. Any
 * other kind passes the target and argument to a static method of the player library.
 */
package app.task;

import ng.g_2;

public final class QueryInterceptRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public QueryInterceptRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                ActivityVaultBinding vaultBinding = (ActivityVaultBinding) target;
                String query = (String) argument;
                g_2.e(vaultBinding, "this$0");
                g_2.e(query, "$query");
                throw null;
            default:
                // The target and argument must have exactly the two player-library types cast
                // here, or run() throws ClassCastException.
                com.applovin.exoplayer2.d.g_2.a_2.f((com.applovin.exoplayer2.d.g_2.a_2) target, (com.applovin.exoplayer2.d.g_2) argument);
                return;
        }
    }
}

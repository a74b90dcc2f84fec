// Stand-in for the in-app-billing wrapper's BillingService (over Google Play Billing; neither is
// served by any registry). Nothing is ever purchased: a connection reports ready and no purchase,
// and a restore finds nothing owned.
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BillingService {
    public boolean enableLogging;
    public final List<PackageProvider> listeners = new ArrayList<>();

    private final List<String> nonConsumableKeys;
    private final List<String> consumableKeys;
    private final List<String> subscriptionKeys;

    public BillingService(Context context, List<String> nonConsumableKeys, List<String> consumableKeys, List<String> subscriptionKeys) {
        this.nonConsumableKeys = nonConsumableKeys;
        this.consumableKeys = consumableKeys;
        this.subscriptionKeys = subscriptionKeys;
    }

    /**
     * Connects to the store. The stand-in's store is always there and holds no purchase: later, on
     * the main looper, the connection listener hears onConnected and each listener onReady.
     */
    public void connect(BillingConnectionListener connectionListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (enableLogging) {
                Log.d("BillingService", "connected; products " + nonConsumableKeys + consumableKeys + subscriptionKeys + ": none purchased");
            }
            if (connectionListener != null) {
                connectionListener.onConnected();
            }
            for (PackageProvider listener : new ArrayList<>(listeners)) {
                listener.onReady();
            }
        });
    }

    /** Restores owned products: none are owned, so no listener hears onRestored. */
    public void restorePurchases() {
        if (enableLogging) {
            Log.d("BillingService", "restorePurchases: nothing owned");
        }
    }
}

/*
 * Sits between the ad SDK listeners and an outer OnAdStateListener. Each state change is logged,
 * may mark the MyAd as shown through the manager's application, and is then passed on unchanged.
 * RetryAdCallback wraps an instance of this class, so events pass through the retry wrapper before
 * they reach it.
 */
package core.ads.objects;

import core.ads.enums.AdFormat;
import core.ads.enums.AdState;

import listeners.OnAdStateListener;
import logging.AdLogger;

public final class AdCacheCallback implements OnAdStateListener {

    public final AdManager manager;
    public final OnAdStateListener callback;

    public AdCacheCallback(AdManager manager, OnAdStateListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdStateChanged(MyAd myAd) {
        AdLogger.log("processAdToCache", myAd.toString());
        // mark the ad as shown once it is dismissed, a banner once it has loaded
        AdState adState = myAd.getAdState();
        // A null state skips the marking but still forwards the event.
        if (adState != null) {
            switch (adState) {
                case Dismiss:
                    myAd.showed(manager.application);
                    break;
                case Loaded:
                    if (myAd.getAdFormat() == AdFormat.Banner)
                        myAd.showed(manager.application);
                    break;
                default:
                    break;
            }
        }
        callback.onAdStateChanged(myAd);
    }
}

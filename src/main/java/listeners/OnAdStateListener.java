package listeners;

import core.ads.objects.MyAd;

/**
 * Receives each state an ad slot goes through (MyAd.getAdState()). The ad code calls it under three
 * names, which all reach onAdStateChanged.
 */
public interface OnAdStateListener {
    void onAdStateChanged(MyAd ad);

    default void onStateChanged(MyAd ad) {
        onAdStateChanged(ad);
    }

    default void onAdEvent(MyAd ad) {
        onAdStateChanged(ad);
    }
}

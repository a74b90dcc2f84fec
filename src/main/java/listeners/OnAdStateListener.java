package listeners;

import core.ads.objects.MyAd;

/**
 * Receives each state an ad slot goes through (MyAd.getAdState()).
 */
public interface OnAdStateListener {
    void onAdStateChanged(MyAd ad);
}

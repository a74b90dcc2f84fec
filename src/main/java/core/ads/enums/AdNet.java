/*
 * Ad networks with their lowercase text, returned by toString and matched by MyAd.getAdNet; Null
 * marks an unknown network.
 */
package core.ads.enums;

import androidx.annotation.Keep;

@Keep
public enum AdNet {
    Admob("admob"),
    Cross("cross"),
    Null("null");

    private final String text;

    AdNet(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}

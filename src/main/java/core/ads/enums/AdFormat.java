/*
 * Ad formats, each carrying the lowercase text that toString and toText return; MyAd.getAdFormat
 * matches format strings against that text, and Null marks an unknown one.
 */
package core.ads.enums;

import androidx.annotation.Keep;

@Keep
public enum AdFormat {
    Banner("banner"),
    Native("native"),
    Reward("reward"),
    Interstitial("interstitial"),
    Open("open"),
    Reward_Interstitial("reward_interstitial"),
    Null("null");

    private final String text;

    AdFormat(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public String toText(){
        return text;
    }
}

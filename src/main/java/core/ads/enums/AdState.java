package core.ads.enums;

import androidx.annotation.Keep;

/**
 * Ad lifecycle states. The text equals the constant name and appears in MyAd.toEvent.
 */
@Keep
public enum AdState {
    Init("Init"),
    Loaded("Loaded"),
    Error("Error"),
    Show("Show"),
    Dismiss("Dismiss"),
    Done("Done"),
    AdClick("AdClick"),
    Not_Instanceof("Not_Instanceof"),
    /** Reported while an ad is being picked for its slot (AdManager.checkAdxLoader); it must stay last. */
    Loading("Loading");


    private final String text;

    AdState(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

}

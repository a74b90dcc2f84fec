package listeners;

/**
 * Told whether the ad definitions are ready. AdManager.loadAds reports through onInitAdLoaders;
 * a loader that only handles the two outcomes (AdxLoadListener) overrides onLoaded/onLoadFailed.
 */
public interface OnAdRemoteLoader {
    default void onInitAdLoaders(boolean isCached) {
        if (isCached) {
            onLoaded();
        } else {
            onLoadFailed();
        }
    }

    default void onLoaded() {
    }

    default void onLoadFailed() {
    }
}

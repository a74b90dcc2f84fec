package adconfig

/**
 * The ad settings in force: restored from prefs at start (BaseApplication) and replaced by the
 * Remote Config values once they are fetched (ConfigFetchListener). Defaults are those of
 * res/xml/remote_config_defaults.xml.
 */
object AdConstants {
    /** Clicks between two ads on the app's functions (COUNT_CLICK_OPEN). */
    @JvmField var countClickOpen: Long = 3

    /** Least time in ms between two full-screen ads (TIME_DELAY_SHOW_FULL). */
    @JvmField var timeDelayShowFull: Long = 30000

    @JvmField var allowShowAdsClickFunction: Boolean = true

    /** Whether the app's functions show an ad on the way (allowShowAdsClickFunction). */
    val adsEnabled: Boolean get() = allowShowAdsClickFunction

    @JvmField var allowShowBannerLanguage: Boolean = true
    @JvmField var allowShowInterSplash: Boolean = true
    @JvmField var allowShowOpen: Boolean = true
    @JvmField var allowBackToHome: Boolean = true

    /** The splash asks for an interstitial instead of an app-open ad. */
    @JvmField var useInterstitialStart: Boolean = false

    /** The remote ad definitions, a JSON array of MyAd (CONFIG_ADS_010823). */
    @JvmField var adsConfig: String? = "[]"
}

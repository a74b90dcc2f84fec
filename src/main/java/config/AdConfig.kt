package config

/** How ads are fetched: the load frequency AdManager.loadAds follows and the last config request's status. */
object AdConfig {
    /** 0 never loads, 2 or more loads one time in that many, anything else always. */
    @JvmField var loadFrequency: Int = 1

    /** -1 once queuing the config request failed. */
    @JvmField var fetchStatus: Int = 0
}

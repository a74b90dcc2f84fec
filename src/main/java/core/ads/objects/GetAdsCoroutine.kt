package core.ads.objects

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import logging.AdLogger
import prefs.AppPrefs

/**
 * Coroutine for fetching and processing ad data.
 * Loads ads from the bundled assets and keeps the current list when none are bundled.
 */
typealias GetAdsCoroutine = suspend CoroutineScope.() -> Unit

/**
 * Loads ads data from the ads.json file in assets.
 * @return A list of MyAd objects loaded from ads.json.
 */
fun loadAdsFromAssets(adManager: AdManager): List<MyAd> {
    // Starts empty, so any read or parse failure returns an empty list, which processAndCacheAds
    // treats as keeping the current ads.
    var assetAds: List<MyAd> = emptyList()
    try {
        // The anonymous TypeToken subclass keeps the MyAd element type, which List<MyAd> loses to
        // erasure at runtime.
        val type = object : TypeToken<List<MyAd>>() {}.type
        val json = adManager.application.assets.open("ads.json")
        val bytes = ByteArray(json.available())
        json.read(bytes)
        json.close()
        val jsonString = String(bytes, Charsets.UTF_8)

        assetAds = Gson().fromJson(jsonString, type)
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: Exception) {

    }
    return assetAds
}

/**
 * Filters and processes the ads list loaded from assets.
 * @param assetAds The list of MyAd objects loaded from ads.json.
 * @param ads The shared ads list to update and save.
 * @param adsStorageFile The file to cache the updated ads.
 * @param adManager The AdManager instance for caching and state management.
 */
fun processAndCacheAds(
    assetAds: List<MyAd>,
    ads: MutableList<MyAd>,
    adsStorageFile: File,
    adManager: AdManager
) {
    // If assets ads exist, update the ads list
    if (assetAds.isNotEmpty()) {
        // Asset ads replace the whole list instead of merging into it. An empty asset list leaves
        // ads as passed in.
        ads.apply {
            clear()
            addAll(assetAds)
        }
        AdLogger.log("------------Assets")
    }

    // Remove ads with an empty id or app_id, or meant for another app
    ads.removeAll(ads.filter { ad ->
        (ad.ad_id.isNullOrEmpty()
                || ad.app_id.isNullOrEmpty()
                || ad.app_id != adManager.packageName
                )
    })

    // Assign unique IDs to ads
    if (ads.isNotEmpty()) {
        // When filtering leaves nothing, the file, cachedAds and prefs are all left untouched.
        for (ad in ads) {
            ad.adNet
            ad.adFormat
            // Every kept ad gets an id made from its name, ad id and index, so its impression
            // count carries over between runs.
            ad.id = UUID.nameUUIDFromBytes("${ad.ad_name}:${ad.ad_id}:${ad.ad_index}".toByteArray()).toString()
        }

        // Cache the ads in a file
        val adsStr = Gson().toJson(ads)
        if (!adsStorageFile.exists()) {
            // adsStorageFile must have a parent path, because parentFile!! throws otherwise.
            adsStorageFile.parentFile!!.mkdirs()
        }
        try {
            adsStorageFile.createNewFile()
            val fos = FileOutputStream(adsStorageFile)
            val osw = OutputStreamWriter(fos)
            osw.append(adsStr)
            osw.close()
            fos.flush()
            fos.close()
        } catch (e: IOException) {
        }
        // cachedAds is replaced with the filtered list before mergeCachedAds runs.
        adManager.cachedAds.clear()
        adManager.cachedAds.addAll(ads)
        adManager.mergeCachedAds()

        try {
            AppPrefs.apply {
                val application = adManager.application
                putString(
                    application, "com.module.REMOVE_AD",
                    getString(application, "com.module.REMOVE_AD")
                )
            }
        } catch (e: Exception) {
        }
        AdLogger.log("Final----------->" + ads.size)
    }
}

/**
 * Builds the coroutine that loads, filters and caches the ads.
 * @param ads The mutable list of ads to populate.
 * @param adsFile The file to cache ads locally.
 * @param adManager The AdManager instance.
 * @param onResult Callback to receive the result (true if ads are available).
 */
fun runGetAds(
    ads: MutableList<MyAd>,
    adsFile: File,
    adManager: AdManager,
    onResult: (Boolean) -> Unit
): GetAdsCoroutine = {
    AdLogger.log("-------------start-----------")
    val assetAds = async { loadAdsFromAssets(adManager) }.await()
    processAndCacheAds(assetAds, ads, adsFile, adManager)
    onResult(ads.isNotEmpty())
}

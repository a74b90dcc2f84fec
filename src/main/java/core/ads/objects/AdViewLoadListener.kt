/*
 * Passes every ad state on to a wrapped listener and fills the ad slot to match. On Init it clears
 * the slot and inflates a container layout. It then nests a zone view inside it, with the label
 * and call-to-action tinted from the ad's colour. On Loaded it asks AdManager to show the ad in
 * the same slot, passing itself as the listener. Other states are only forwarded.
 */
package core.ads.objects

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import androidx.core.content.ContextCompat
import core.ads.enums.AdState
import listeners.OnAdStateListener
import logging.AdLogger

/**
 * Takes the caller's listener, the provider of the context and layout ids, an optional slot to
 * fill, and the AdManager that performs the show.
 */
class AdViewLoadListener(
    private val callback: OnAdStateListener,
    layoutProvider: AdLayoutProvider,
    layout: FrameLayout?,
    private val adManager: AdManager
) : OnAdStateListener {

    private val config: AdLayoutProvider = layoutProvider

    /**
     * Nullable: when null, the Init branch still builds the views but attaches them to nothing,
     * and showAd receives null.
     */
    private val container: ViewGroup? = layout

    override fun onAdStateChanged(myAd: MyAd) {
        AdLogger.log("AdAcvitiy", "loadAndShowAdToView", myAd.toString())

        // The wrapped callback hears each state first, before any view work, including the states
        // this class otherwise ignores.
        callback.onAdStateChanged(myAd)

        when (myAd.getAdState()) {
            AdState.Init -> {
                var layoutAds: AdLayoutProvider.LayoutIds
                // Maps the tag to a code only to pick the layout source. For example "big" gives 2
                // and uses the provider's layout ids, while an unrecognised or null tag gives -1
                // and takes the fixed banner layouts.
                val tag: Int = when (myAd.ad_tag) {
                    "medium" -> 0
                    "320x250" -> 1
                    "big" -> 2
                    "adaptive_banner_inline" -> 3
                    "big_custom" -> 4
                    else -> -1
                }

                val provider = config
                val context = provider.context

                when (tag) {
                    0, 1, 2, 3, 4 -> {
                        // Clearing first keeps a repeated Init from stacking a second placeholder
                        // in the slot. The container layout must hold R.id.ll_ad_container, since
                        // the zone view is added into it below.
                        container?.removeAllViews()
                        layoutAds = provider.layouts
                        val adLayout = LayoutInflater.from(context)
                            .inflate(layoutAds.containerLayoutId, null)
                        val viewGroupParent = adLayout.findViewById<ViewGroup>(R.id.ll_ad_container)
                        container?.addView(adLayout)
                        layoutAds = provider.layouts
                        val adPlaceAdView = LayoutInflater.from(context).inflate(layoutAds.zoneLayoutId, null)
                        val adLabel = adPlaceAdView.findViewById<View>(R.id.tv_ads)
                        val callToAction = adPlaceAdView.findViewById<View>(R.id.ad_call_to_action)

                        // customColorMain picks the tint: -1 or lower leaves the view as inflated,
                        // 0 means the app's colorAccent, and any positive value is used as a
                        // colour resource id for both the label and the call-to-action.
                        if (adLabel != null && myAd.customColorMain > -1) {
                            if (myAd.customColorMain == 0) {
                                adLabel.backgroundTintList =
                                    ContextCompat.getColorStateList(context, R.color.colorAccent)
                            } else {
                                adLabel.backgroundTintList =
                                    ContextCompat.getColorStateList(context, myAd.customColorMain)
                            }
                        }

                        if (callToAction != null && myAd.customColorMain > -1) {
                            if (myAd.customColorMain == 0) {
                                callToAction.backgroundTintList =
                                    ContextCompat.getColorStateList(context, R.color.colorAccent)
                            } else {
                                callToAction.backgroundTintList =
                                    ContextCompat.getColorStateList(context, myAd.customColorMain)
                            }
                        }

                        viewGroupParent.addView(adPlaceAdView)
                    }

                    else -> {
                        // Tags outside the known set use the fixed banner container and zone
                        // layouts instead of the provider's ids. Tinting and nesting follow the
                        // same steps as above.
                        container?.removeAllViews()
                        layoutAds = provider.layouts
                        val adLayout = LayoutInflater.from(context)
                            .inflate(R.layout.team_layout_ad_banner_container, null)
                        val viewGroupParent = adLayout.findViewById<ViewGroup>(R.id.ll_ad_container)
                        container?.addView(adLayout)
                        layoutAds = provider.layouts
                        val adPlaceAdView = LayoutInflater.from(context)
                            .inflate(R.layout.team_layout_ad_banner_zone, null)
                        val adLabel = adPlaceAdView.findViewById<View>(R.id.tv_ads)
                        val callToAction = adPlaceAdView.findViewById<View>(R.id.ad_call_to_action)

                        if (adLabel != null && myAd.customColorMain > -1) {
                            if (myAd.customColorMain == 0) {
                                adLabel.backgroundTintList =
                                    ContextCompat.getColorStateList(context, R.color.colorAccent)
                            } else {
                                adLabel.backgroundTintList =
                                    ContextCompat.getColorStateList(context, myAd.customColorMain)
                            }
                        }

                        if (callToAction != null && myAd.customColorMain > -1) {
                            if (myAd.customColorMain == 0) {
                                callToAction.backgroundTintList =
                                    ContextCompat.getColorStateList(context, R.color.colorAccent)
                            } else {
                                callToAction.backgroundTintList =
                                    ContextCompat.getColorStateList(context, myAd.customColorMain)
                            }
                        }

                        viewGroupParent.addView(adPlaceAdView)
                    }
                }
            }

            AdState.Loaded -> {
                // Passing this listener means any state reported to it during the show comes back
                // through onAdStateChanged and so also reaches callback.
                adManager.showAd(myAd, container, this@AdViewLoadListener)
            }
            else -> {}
        }
    }
}

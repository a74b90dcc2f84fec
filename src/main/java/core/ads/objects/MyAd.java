/*
 * A single ad definition: string fields for network, unit id, format and limits, read from JSON
 * definitions, plus runtime state such as the last AdState, the loaded ad object in ad_cache and
 * per-instance counters. getAdFormat and getAdNet turn the format and network strings into enums
 * and store the result in fields that setEvent and toString read. setEvent is the single entry
 * point for state changes; it keeps or drops ad_cache, logs every second show to Firebase
 * Analytics, and flips BaseApplication.isInitialized for interstitials. isCanShow and showed share
 * the per-id impression count and the last interstitial time kept in AppPrefs.
 */
package core.ads.objects;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import app.config.BaseApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

import core.ads.enums.AdFormat;
import core.ads.enums.AdNet;
import core.ads.enums.AdState;

import prefs.AppPrefs;

import logging.AdLogger;

import java.io.Serializable;

@Keep
public class MyAd implements Serializable {
    public String ad_network;
    String ad_id;
    String app_id;
    String app_version_code;
    String app_version_name;
    String ad_name;
    String ad_format;
    /**
     * Cap on lifetime shows for this id, checked by isCanShow against the count stored in
     * AppPrefs; the default applies when a definition omits it.
     */
    int ad_impressions = 10000;
    String ad_note;

    String id;
    int ad_ctr;
    int ad_max_load = 20;
    int ad_index;
    boolean ad_enable;
    String ad_tag;


    /**
     * Counts Show events on this instance only; setEvent uses it to log every second show.
     */
    private int callShow;
    Object ad_cache;
    /**
     * Set from setEvent's asPreloadAd argument on every event; isLast returns its negation.
     */
    boolean isNextAd;
    private AdEmptyHolder preloadNative;
    boolean isAllowGone = true;

    boolean isNeedPreload = false;

    boolean isAllowForceShow = false;
    public int customColorMain = -1;

    public MyAd(String ad_name) {
        this.ad_name = ad_name;
    }

    /** For Gson: the field defaults above stay in force for the keys a definition leaves out. */
    public MyAd() {
    }

    /** Whether the ad came from the cached list, and the key of the layout it was picked for. */
    transient boolean isCached;
    transient int layoutKey;

    /** Records the slot the ad was picked for: the screen it shows on and its layout's key. */
    public void setBaseInfo(boolean isCached, String screen, int layoutKey) {
        this.isCached = isCached;
        this.ad_name = screen;
        this.layoutKey = layoutKey;
    }
    /**
     * Stays Null until getAdFormat or setAdFormat runs; setEvent's interstitial handling reads
     * this field and not ad_format, so it sees Interstitial only after one of those calls.
     */
    AdFormat adFormat = AdFormat.Null;
    AdState adState = AdState.Error;
    AdNet adNet = AdNet.Null;

    public AdFormat getAdFormat() {
        // A null ad_format throws NullPointerException inside the try and yields Null, as does any
        // unmatched text such as "video".
        try {
            if (ad_format.equals(AdFormat.Banner.toString())) adFormat = AdFormat.Banner;
            else if (ad_format.equals(AdFormat.Native.toString())) adFormat = AdFormat.Native;
            else if (ad_format.equals(AdFormat.Interstitial.toString()))
                adFormat = AdFormat.Interstitial;
            else if (ad_format.equals(AdFormat.Reward.toString())) adFormat = AdFormat.Reward;
            else if (ad_format.equals(AdFormat.Open.toString())) adFormat = AdFormat.Open;
            else if (ad_format.equals(AdFormat.Reward_Interstitial.toString()))
                adFormat = AdFormat.Reward_Interstitial;
            else adFormat = AdFormat.Null;
        } catch (Exception e) {
            adFormat = AdFormat.Null;
        }
        return adFormat;
    }

    public AdNet getAdNet() {
        // Unlike getAdFormat this has no try, so a null ad_network throws NullPointerException to
        // the caller.
        if (ad_network.equals(AdNet.Admob.toString())) adNet = AdNet.Admob;
        else if (ad_network.equals(AdNet.Cross.toString())) adNet = AdNet.Cross;
        else adNet = AdNet.Null;
        return adNet;
    }

    public AdState getAdState() {
        return adState;
    }

    @Override
    public String toString() {
        return "MyAd{" +
                "ad_network='" + ad_network + '\'' +
                ", ad_id='" + ad_id + '\'' +
                ", app_id='" + app_id + '\'' +
                ", app_version_code='" + app_version_code + '\'' +
                ", app_version_name='" + app_version_name + '\'' +
                ", ad_name='" + ad_name + '\'' +
                ", ad_format='" + ad_format + '\'' +
                ", ad_impressions=" + ad_impressions +
                ", ad_note='" + ad_note + '\'' +
                ", id='" + id + '\'' +
                ", ad_ctr=" + ad_ctr +
                ", ad_max_load=" + ad_max_load +
                ", ad_index=" + ad_index +
                ", ad_enable=" + ad_enable +
                ", ad_tag='" + ad_tag + '\'' +
                ", ad_cache=" + ad_cache +
                ", isNextAd=" + isNextAd +
                ", adFormat=" + adFormat +
                ", adState=" + adState +
                ", adNet=" + adNet +
                ", isNeedPreload=" + isNeedPreload +
                '}';
    }

    public Object getAd_cache() {
        return ad_cache;
    }

    public void setAd_cache(Object ad_cache) {
        this.ad_cache = ad_cache;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String toEvent() {
        // Joins name, network text and state, e.g. "home_admob_Loaded"; the catch turns a
        // NullPointerException from getAdNet on a null ad_network into "ad_null".
        try {
            return ad_name + "_" + getAdNet() + "_" + getAdState();
        } catch (Exception e) {
            return "ad_null";
        }
    }

    public boolean isNextAd() {
        return isNextAd;
    }

    public void setNextAd(boolean nextAd) {
        isNextAd = nextAd;
    }

    public boolean isLast() {
        return !isNextAd;
    }


    public String getAd_note() {
        return ad_note;
    }

    public void setAd_note(String ad_note) {
        this.ad_note = ad_note;
    }

    public void setAdState(AdState adState) {
        this.adState = adState;
    }

    public void setAdNet(AdNet adNet) {
        this.adNet = adNet;
    }


    public void setAdFormat(AdFormat adFormat) {
        this.adFormat = adFormat;
    }

    public String getApp_version_name() {
        return app_version_name;
    }

    public void setApp_version_name(String app_version_name) {
        this.app_version_name = app_version_name;
    }

    public void setPreloadNative(AdEmptyHolder preloadNative) {
    }

    public AdEmptyHolder getPreloadNative() {
        return null;
    }

    /**
     * Increments the stored show count under this ad's id and, for interstitials, first saves the
     * current time under "inter_show", which isCanShow reads back.
     */
    public void showed(Context context) {
        String key = getId();
        AppPrefs.init(context);
        int impressions = AppPrefs.prefs.getInt(key, 0);
        if (getAdFormat().equals(AdFormat.Interstitial)) {
            long now = System.currentTimeMillis();
            AppPrefs.init(context);
            AppPrefs.editor.putLong("inter_show", now);
            AppPrefs.editor.commit();
        }
        // The count was read before the interstitial write, so this stores that value plus one;
        // for example, 3 becomes 4.
        AppPrefs.putInt(context, getId(), ++impressions);
    }

    /**
     * Refuses once the stored count reaches ad_impressions, and for interstitials also within 15
     * seconds of the last interstitial shown by any ad, since "inter_show" is one shared key.
     */
    public boolean isCanShow(Context context) {
        String key = getId();
        AppPrefs.init(context);
        int impressions = AppPrefs.prefs.getInt(key, 0);

        if (getAdFormat().equals(AdFormat.Interstitial)) {
            AppPrefs.init(context);
            long lastShowTime = AppPrefs.prefs.getLong("inter_show", 0);
            // Whole seconds since the last interstitial; with no saved time the default 0 makes
            // this very large, so the first interstitial passes.
            long seconds = (System.currentTimeMillis() - lastShowTime) / 1000;
            if (seconds < 15) {
                return false;
            }
        }
        // For example, with the default limit of 10000, a count of 9999 passes and a count of
        // 10000 is refused.
        if (impressions >= getAd_impressions()) {
            return false;
        }

        return getAd_impressions() >= 0;
    }


    public boolean isAd_enable() {
        return ad_enable;
    }

    public void setAd_enable(boolean ad_enable) {
        this.ad_enable = ad_enable;
    }


    /**
     * Records the new state and preload flag first, then acts per state; asPreloadAd is stored on
     * every call, and the ad_cache argument is used only for Loaded.
     */
    public void setEvent(Object ad_cache, AdState adState, boolean asPreloadAd) {

        setAdState(adState);
        setNextAd(asPreloadAd);

        switch (adState) {
            case Loaded:
                // Keeps the first loaded object; a later Loaded with another object does not
                // replace it until a Show, Dismiss or Done clears the cache.
                if (this.ad_cache == null && ad_cache != null)
                    setAd_cache(ad_cache);
                break;
            // Dismiss and Done fall through to the Show branch, skipping its counting but sharing
            // the cache clear below.
            case Dismiss:
            case Done:

            case Show:
                if (adState == AdState.Show) {
                    callShow++;

                    // Logs on every second show of this instance: shows 2, 4 and 6 send count_2,
                    // count_4 and count_6 with the event ad_show_ plus ad_name.
                    if (callShow % 2 == 0) {

                        String event = "ad_show_" + ad_name;
                        Bundle bundle = new Bundle();
                        bundle.putString("count_show_ads", "count_" + callShow);

                        String truncateEvent = null;

                        if (event != null) {
                            // Names over 40 characters are cut to their first 39, which keeps them
                            // within Firebase Analytics' 40-character event-name limit.
                            truncateEvent = event.length() > 40 ? event.substring(0, 39) : event;
                        }


                        if (truncateEvent != null) {
                            FirebaseAnalytics.getInstance(BaseApplication.instance).logEvent(truncateEvent, bundle);
                        }
                    }
                }


                // Shown or closed ads drop their loaded object, so a later Loaded event can store
                // a fresh one.
                this.ad_cache = null;
                break;

        }

        // Init sets BaseApplication.isInitialized; Dismiss, Error and Done clear it; Loaded, Show,
        // AdClick, Not_Instanceof and Loading leave it as it is. The value is logged after every
        // interstitial event.
        if (adFormat.equals(AdFormat.Interstitial)) {
            switch (adState) {
                case Init:
                    BaseApplication.isInitialized = true;
                    break;
                case Dismiss:
                case Error:
                case Done:
                    BaseApplication.isInitialized = false;
                    break;
            }
            AdLogger.log("INTER_IS_SHOWING", BaseApplication.isInitialized);
        }

    }

    public int getAd_impressions() {
        return ad_impressions;
    }

    public void setAd_impressions(int ad_impressions) {
        this.ad_impressions = ad_impressions;
    }


    public int getAd_max_load() {
        return ad_max_load;
    }

    public void setAd_max_load(int ad_max_load) {
        this.ad_max_load = ad_max_load;
    }

    public int getAd_index() {
        return ad_index;
    }

    public void setAd_index(int ad_index) {
        this.ad_index = ad_index;
    }

    public int getAd_ctr() {
        return ad_ctr;
    }

    public void setAd_ctr(int ad_ctr) {
        this.ad_ctr = ad_ctr;
    }

    public String getAd_tag() {
        return ad_tag;
    }

    public void setAd_tag(String ad_tag) {
        this.ad_tag = ad_tag;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_version_code() {
        return app_version_code;
    }

    public void setApp_version_code(String app_version_code) {
        this.app_version_code = app_version_code;
    }

    public String getAd_format() {
        return ad_format;
    }

    public void setAd_format(String ad_format) {
        this.ad_format = ad_format;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public String getAd_network() {
        return ad_network;
    }

    public void setAd_network(String ad_network) {
        this.ad_network = ad_network;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

}

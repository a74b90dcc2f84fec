/*
 * Sets up the app process when it starts. onCreate stores the instance in static fields and builds
 * a billing service for one product id read from preferences. It then starts the Mobile Ads SDK
 * and an ad manager, sets AppLovin privacy flags, and restores cached ad settings from
 * preferences. Last, it loads Firebase Remote Config defaults from an XML resource and starts a
 * fetch whose outcome goes to ConfigFetchListener. Subclasses supply initAds, which runs before
 * the AdManager is built, and setKey, where logEvent and both static helpers end up.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import core.app.AppOpenManager;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import app.serialization.ModuleInfoParser;
import app.timeline.WrappedCallback;

import adconfig.AdConstants;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import listeners.OnAdRemoteLoader;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import core.ads.objects.AdManager;

import billing.BillingService;
import billing.LocalMediaProvider;
import billing.PackageProvider;

import checks.NullChecks;

import executors.ImmediateExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import prefs.AppPrefs;


public abstract class BaseApplication extends Application {
    /**
     * Set first in onCreate; the static logEvent and setKey dereference it, so calling them before
     * onCreate throws NullPointerException.
     */
    public static BaseApplication instance;
    public static Context appContext;
    /**
     * Created in onCreate only while still null, so a value assigned before then is kept.
     */
    public AppOpenManager lifecycleObserver;
    /**
     * Built in onCreate unless already set; ConfigFetchListener calls refresh on it after a
     * successful fetch.
     */
    public AdManager adManager;
    public Activity currentActivity;
    public static boolean isInitialized;
    /**
     * Set to true by the billing listener's onReady, at most once in effect; nothing here sets it
     * back to false.
     */
    public boolean firstActivityStarted;

    @Override
    public void onCreate() {
        instance = this;
        appContext = this;

        Context context = getApplicationContext();
        // The only non-consumable product id is whatever AppPrefs.getString returns for this key;
        // the consumable and subscription lists are empty.
        List<String> nonConsumableKeys = Arrays.asList(AppPrefs.getString(getApplicationContext(), "com.module.REMOVE_AD"));
        List<String> consumableKeys = Arrays.asList(new String[0]);
        List<String> subscriptionKeys = Arrays.asList(new String[0]);
        // Arrays.asList always returns a list, so the three list checks cannot fail here.
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(nonConsumableKeys, "nonConsumableKeys");
        NullChecks.checkNotNullParameter(consumableKeys, "consumableKeys");
        NullChecks.checkNotNullParameter(subscriptionKeys, "subscriptionKeys");
        // Prefers the application context and falls back to the original context when
        // getApplicationContext returns null.
        Context appContext = context.getApplicationContext();

        BillingService billingService = new BillingService(appContext != null ? appContext : context,
                nonConsumableKeys,
                consumableKeys,
                subscriptionKeys);

        // connect is passed no callback; readiness and purchase results reach packageListener,
        // which is registered only after this call.
        billingService.connect(null);
        billingService.enableLogging = false;

        // Each purchased or restored product is recorded as true under its productId in AppPrefs,
        // so it can be looked up later by that id.
        PackageProvider packageListener = new PackageProvider() {
            @Override
            public void onReady() {
                if (!firstActivityStarted) {
                    firstActivityStarted = true;
                }
            }

            @Override
            public void onPurchased(LocalMediaProvider newPackage) {
                AppPrefs.putBoolean(getApplicationContext(), newPackage.productId, true);
            }

            @Override
            public void onRestored(LocalMediaProvider mediaProvider) {
                AppPrefs.putBoolean(getApplicationContext(), mediaProvider.productId, true);
            }
        };
        billingService.listeners.add(packageListener);

        // AdsInitListener discards the result, so the code below runs without waiting for the SDK
        // to finish initializing.
        MobileAds.initialize(this, new AdsInitListener());
        List<String> testDeviceIds = Arrays.asList("B72D52DE1A5B7E8B7CB669636D5115B7");
        List<String> devicesList = new ArrayList<>();
        devicesList.clear();
        if (testDeviceIds != null) {
            devicesList.addAll(testDeviceIds);
        }
        // The single hard-coded id becomes the test-device list in the global request
        // configuration used by later ad requests.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(devicesList).build());

        if (lifecycleObserver == null) {
            lifecycleObserver = new AppOpenManager();
        }
        // initAds runs before the AdManager is constructed, and both are skipped when adManager
        // was already set; initialize is called either way.
        if (this.adManager == null) {
            initAds();
            this.adManager = new AdManager(this, false);
        }
        this.adManager.initialize(new OnAdRemoteLoader() {});

        // The user is never asked for consent, so none is reported; the other two flags are set to true.
        AppLovinPrivacySettings.setHasUserConsent( false, this );
        AppLovinPrivacySettings.setIsAgeRestrictedUser( true, this );
        AppLovinPrivacySettings.setDoNotSell( true, this );

        super.onCreate();

        // Restore the last known ad settings, falling back to the current values
        long countClickOpen = AdConstants.countClickOpen;
        // A restored value stays in AdConstants until ConfigFetchListener overwrites it after a
        // successful fetch, so values from the previous run apply from launch. Example: if
        // COUNT_CLICK_OPEN was saved as 3, countClickOpen becomes 3; if it was never saved, the
        // field keeps its current value.
        AppPrefs.init(this);
        AdConstants.countClickOpen = AppPrefs.prefs.getLong("COUNT_CLICK_OPEN", countClickOpen);
        long timeDelayShowFull = AdConstants.timeDelayShowFull;
        AppPrefs.init(this);
        AdConstants.timeDelayShowFull = AppPrefs.prefs.getLong("TIME_DELAY_SHOW_FULL", timeDelayShowFull);
        boolean allowShowAdsClickFunction = AdConstants.allowShowAdsClickFunction;
        AppPrefs.init(this);
        AdConstants.allowShowAdsClickFunction = AppPrefs.prefs.getBoolean("isAllowShowAdsClickFunction", allowShowAdsClickFunction);
        boolean allowShowBannerLanguage = AdConstants.allowShowBannerLanguage;
        AppPrefs.init(this);
        AdConstants.allowShowBannerLanguage = AppPrefs.prefs.getBoolean("isAllowShowBannerLanguage", allowShowBannerLanguage);
        boolean allowShowInterSplash = AdConstants.allowShowInterSplash;
        AppPrefs.init(this);
        AdConstants.allowShowInterSplash = AppPrefs.prefs.getBoolean("isAllowShowInterSplash", allowShowInterSplash);
        String adsConfig = AdConstants.adsConfig;
        AppPrefs.init(this);
        AdConstants.adsConfig = AppPrefs.prefs.getString("CONFIG_ADS_010823", adsConfig);

        // The same executor runs the settings task and both fetch continuations below.
        ImmediateExecutor immediateExecutor = ImmediateExecutor.INSTANCE;
        // Robolectric does not start the manifest's providers, which set up Firebase on a device.
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Remote Config serves cached values instead of contacting the server when the last fetch
        // was under 3600 seconds (one hour) ago.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        // Tasks.call runs the Callable on immediateExecutor; the returned task is not waited on
        // before the fetch below starts.
        Callable<Task<Void>> setSettings = () -> remoteConfig.setConfigSettingsAsync(settings);
        Tasks.call(immediateExecutor, setSettings);

        // Read the default values from res/xml/remote_config_defaults
        // Expects entries of the form <entry><key>k</key><value>v</value></entry>. An entry with
        // no key or no value is logged and dropped, and a later duplicate key overwrites an
        // earlier one.
        HashMap<String, Object> defaults = new HashMap<>();
        try {
            Resources resources = getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // currentTag records the element that is open, so TEXT events can be matched to
                // key or value; it is cleared at every end tag, so text that follows an end tag is
                // skipped.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Trace: <entry><key>a</key><value>1</value></entry> sets key to "a" and
                        // value to "1". At </entry> it stores a→"1" and clears both, so a
                        // half-filled entry cannot carry into the next one.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                // Every default is stored as a String; Remote Config converts it
                                // when it is read with getLong or getBoolean.
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            // Text directly inside entry or any tag other than key and value ends
                            // up here and is only logged.
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Entries added before the error stay in defaults and are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Remote Config returns these defaults for keys that the fetched config does not supply.
        remoteConfig.setDefaultsAsync(defaults);
        // fetch only downloads. On success, ModuleInfoParser and then
        // WrappedCallback(remoteConfig) run in turn. ConfigFetchListener receives the final task
        // whether it succeeds or fails.
        Task fetched = remoteConfig.fetch().onSuccessTask(immediateExecutor,
                new ModuleInfoParser());
        fetched.onSuccessTask(immediateExecutor, new WrappedCallback(remoteConfig)).addOnCompleteListener(new ConfigFetchListener(this, remoteConfig));
    }

    /**
     * No key is kept: setKey logs it as an analytics event at once. The getter lets Kotlin write
     * key = "...".
     */
    public String getKey() {
        return null;
    }

    /** Logs the analytics event of that name, as setKey does. */
    public void logEvent(String event) {
        setKey(event);
    }

    /**
     * The static forms of logEvent and setKey, for code that logs without reaching the instance
     * (BaseApplication.logEvent("...")). A String argument on the instance picks the methods above.
     */
    public static void logEvent(CharSequence event) {
        // Converting to String makes the call resolve to the instance overload instead of
        // recursing into this static one.
        instance.logEvent(event.toString());
    }

    public static void setKey(CharSequence key) {
        // toString selects the abstract instance setKey(String), not this static method.
        instance.setKey(key.toString());
    }
    /**
     * Implemented by the subclass; logEvent and both static helpers route here.
     */
    public abstract void setKey(String data);
    /**
     * Called from onCreate only while adManager is null, just before the AdManager is constructed.
     */
    public abstract void initAds();
}

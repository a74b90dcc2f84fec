/*
 * Applies the result of a Remote Config fetch chain. On success it copies ad settings into the
 * static AdConstants fields and saves them through AppPrefs, so that BaseApplication.onCreate can
 * restore them on the next launch. It also enqueues an HTTP request for a JSON config and asks the
 * app's AdManager to refresh. On failure nothing changes, so the values restored at startup stay
 * in force.
 */
package app.config;

import adconfig.AdConstants;

import config.AdConfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import core.ads.objects.AdManager;

import http.HttpClient;
import http.HttpRequest;

import httpcall.HttpCall;

import prefs.AppPrefs;


public final class ConfigFetchListener implements OnCompleteListener<Boolean> {
    public final BaseApplication app;
    public final FirebaseRemoteConfig remoteConfig;

    public ConfigFetchListener(BaseApplication app, FirebaseRemoteConfig remoteConfig) {
        this.app = app;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        boolean successful = task.isSuccessful();
        if (successful) {
            // Each value comes from Remote Config's active values or the XML defaults. A key found
            // in neither gives 0, false or an empty string, which then overwrites the cached
            // field.
            AdConstants.timeDelayShowFull = remoteConfig.getLong("TIME_DELAY_SHOW_FULL");
            AdConstants.allowBackToHome = remoteConfig.getBoolean("isAllowBackToHome");
            AdConstants.allowShowOpen = remoteConfig.getBoolean("isAllowShowOpen");
            AdConstants.allowShowAdsClickFunction = remoteConfig.getBoolean("isAllowShowAdsClickFunction");
            AdConstants.allowShowBannerLanguage = remoteConfig.getBoolean("isAllowShowBannerLanguage");
            AdConstants.allowShowInterSplash = remoteConfig.getBoolean("isAllowShowInterSplash");
            AdConstants.countClickOpen = remoteConfig.getLong("COUNT_CLICK_OPEN");
            remoteConfig.getString("URL_ROOT");
            remoteConfig.getString("ONE_SIGNAL_APP_ID");
            remoteConfig.getLong("MAX_SIZE");
            remoteConfig.getLong("TIME_OUT_OF_WAIT");
            AdConstants.adsConfig = remoteConfig.getString("CONFIG_ADS_010823");

            // allowShowOpen and allowBackToHome are saved here, but BaseApplication.onCreate does
            // not restore them, unlike the other flags.
            AppPrefs.putBoolean(app,"isAllowShowOpen", AdConstants.allowShowOpen);
            AppPrefs.putBoolean(app,"isAllowBackToHome", AdConstants.allowBackToHome);
            AppPrefs.putBoolean(app,"isAllowShowAdsClickFunction", AdConstants.allowShowAdsClickFunction);
            AppPrefs.putBoolean(app,"isAllowShowBannerLanguage", AdConstants.allowShowBannerLanguage);
            AppPrefs.putBoolean(app,"isAllowShowInterSplash", AdConstants.allowShowInterSplash);

            long countClickOpen = AdConstants.countClickOpen;
            AppPrefs.init(app);
            // The two longs are written through AppPrefs.editor after init, under the same keys
            // BaseApplication later reads with getLong.
            AppPrefs.editor.putLong("COUNT_CLICK_OPEN", countClickOpen);
            AppPrefs.editor.commit();
            long timeDelayShowFull = AdConstants.timeDelayShowFull;
            AppPrefs.init(app);
            AppPrefs.editor.putLong("TIME_DELAY_SHOW_FULL", timeDelayShowFull);
            AppPrefs.editor.commit();

            AppPrefs.putString(app, "CONFIG_ADS_010823", AdConstants.adsConfig);
            // An exception while building or enqueuing the request sets AdConfig.fetchStatus to -1
            // and is otherwise absorbed, so the refresh below still runs.
            try {
                HttpClient client = new HttpClient();
                HttpRequest.Builder builder = new HttpRequest.Builder();
                builder.url("https://config-host.example/config.json");
                HttpRequest request = builder.build();
                HttpCall call = new HttpCall(client, request, false);
                call.enqueue(null);
            } catch (Exception e) {
                AdConfig.fetchStatus = -1;
            }

            // The refresh comes last, so AdManager sees AdConstants already holding the new
            // values.
            AdManager adManager = app.adManager;
            if (adManager != null) {
                adManager.refresh();
            }
        }
    }
}

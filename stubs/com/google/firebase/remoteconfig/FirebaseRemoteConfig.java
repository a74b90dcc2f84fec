// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not
// served by any registry): there is no server, so every value is the in-app default set from an XML
// resource of <entry><key>k</key><value>v</value></entry> pairs.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The Remote Config of the default FirebaseApp. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Reads the defaults from the XML resource. An entry lacking its key is skipped, a later entry
     * overrides an earlier one with the same key, and a parse error keeps what was read before it.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = app.getApplicationContext();
        Map<String, String> read = new HashMap<>();
        XmlResourceParser xml = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null) {
                            read.put(key, value != null ? value : "");
                        } else {
                            Log.w(TAG, "An entry in the defaults XML has no key.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = xml.getText();
                    } else if ("value".equals(tag)) {
                        value = xml.getText();
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        } finally {
            xml.close();
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    /** Sets the defaults from a map of key to value (each value is kept as its string). */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Fetches the server's values. With no server there is nothing to fetch: the task succeeds at once. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Activates the last fetched values; none were fetched, so it succeeds with false and the defaults stay. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /**
     * Fetches and activates the server's values. With no server there is nothing newer to
     * activate: the task succeeds with false and the defaults stay in force.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    private String value(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }

    /** The value of the key, or "" when there is none. */
    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    /** The value of the key as a number, or 0 when there is none or it is not a number. */
    public long getLong(String key) {
        String value = value(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "The value of " + key + " is not a long: " + value);
            return 0L;
        }
    }

    /** The value of the key as a boolean ("true", "1", "yes", "on" ... are true), or false. */
    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) return false;
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }
}

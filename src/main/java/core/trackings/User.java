/*
 * Describes the device and the app install for tracking reports as strings, which Gson writes
 * under the field names. initUser reads the package name, OS version, device model, manufacturer
 * and app version from the context and Build. It stamps three time fields with the current epoch
 * milliseconds and gets a persistent user id from genUserID. genUserID stores one generated id in
 * AppPrefs under a fixed key and returns the stored value on later calls, so the id stays the same
 * across runs. initUser returns null if any step throws.
 */
package core.trackings;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.util.UUID;

import prefs.AppPrefs;

@Keep
public class User {

    /**
     * This is the preference key for the stored id; changing it would make every install generate
     * a new id.
     */
    private static final String USER_ID = "USER_ID_APP";

    String app_id;
    String user_id;
    String sdk_number;
    String sdk_name;
    String device;
    String manufacturer;
    String app_version;
    String app_version_code;
    String time;
    String date;
    String time_code;
    String build_type;

    public User(String app_id, String user_id, String sdk_number, String sdk_name,
                String device, String manufacturer, String app_version, String app_version_code,
                String time, String date, String time_code, String build_type) {
        this.app_id = app_id;
        this.user_id = user_id;
        this.sdk_number = sdk_number;
        this.sdk_name = sdk_name;
        this.device = device;
        this.manufacturer = manufacturer;
        this.app_version = app_version;
        this.app_version_code = app_version_code;
        this.time = time;
        this.date = date;
        this.time_code = time_code;
        this.build_type = build_type;
    }

    /**
     * The time, date and time_code fields all hold epoch milliseconds as decimal text. They come
     * from three separate clock reads, so they can differ by a few milliseconds. build_type is
     * always "new", and CrashRepoter later overwrites date with a formatted string.
     */
    public static User initUser(Context context) {
        try {
            String app_id = context.getPackageName();
            String sdk_number = Build.VERSION.SDK_INT+"";
            String sdk_name = Build.VERSION.RELEASE;
            String device = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            // If the package lookup throws, the catch below makes the whole result null rather
            // than a partly filled User.
            String app_version = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
            // The version code is stored as decimal text, so 42 becomes "42".
            String app_version_code = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode+"";
            String time = System.currentTimeMillis()+"";
            String date = System.currentTimeMillis()+"";

            String time_code = System.currentTimeMillis()+"";
            String user_id = genUserID(context);

            return  new User(app_id, user_id, sdk_number, sdk_name, device, manufacturer,
                    app_version, app_version_code, time, date, time_code, "new");

        }catch (Exception e){
            // This returns null on any failure, so callers must check the result before putting it
            // in a Tracking.
            return null;
        }
    }

    public static String genUserID(Context context){
        try {
            AppPrefs.init(context);
            // When no id is stored yet, a new one is generated and saved before the read below.
            if(AppPrefs.prefs.getString(USER_ID, "").isEmpty()){
                // The id is a random UUID, then a colon, then the current millisecond count.
                String new_id = UUID.randomUUID().toString()+":"+System.currentTimeMillis();
                AppPrefs.put(context, USER_ID, new_id);
            }
            AppPrefs.init(context);
            // The value is read back from preferences rather than returning new_id directly, so an
            // id that is already stored is always the one returned.
            return AppPrefs.prefs.getString(USER_ID, "");
        }catch (Exception e){
            // Any failure yields the fixed text "unknow" instead of an id, so several installs can
            // share that value.
            return "unknow";
        }

    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getSdk_number() {
        return sdk_number;
    }

    public void setSdk_number(String sdk_number) {
        this.sdk_number = sdk_number;
    }

    public String getSdk_name() {
        return sdk_name;
    }

    public void setSdk_name(String sdk_name) {
        this.sdk_name = sdk_name;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getApp_version_code() {
        return app_version_code;
    }

    public void setApp_version_code(String app_version_code) {
        this.app_version_code = app_version_code;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime_code() {
        return time_code;
    }

    public void setTime_code(String time_code) {
        this.time_code = time_code;
    }

    public String getBuild_type() {
        return build_type;
    }

    public void setBuild_type(String build_type) {
        this.build_type = build_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Gson skips the static USER_ID constant, so only the instance fields appear, under their own
     * names.
     */
    public String toJSON(){
        return new Gson().toJson(this);
    }

    public User fromJSON(String json){
        return new Gson().fromJson(json, User.class);
    }
}

/*
 * Holds a crash name and a detail text for a tracking report, which Gson writes under the field
 * names crash_name and crash_detail. CrashRepoter fills an existing Crash in place through the
 * setters. fromJSON returns a new object instead of changing this one.
 */
package core.trackings;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class Crash {
    /**
     * These field names are the JSON keys Gson writes, so renaming them changes the report format.
     */
    String crash_name;
    String crash_detail;

    public Crash(String crash_name, String crash_detail) {
        this.crash_name = crash_name;
        this.crash_detail = crash_detail;
    }

    public String getCrash_name() {
        return crash_name;
    }

    public void setCrash_name(String crash_name) {
        this.crash_name = crash_name;
    }

    public String getCrash_detail() {
        return crash_detail;
    }

    public void setCrash_detail(String crash_detail) {
        this.crash_detail = crash_detail;
    }

    public String toJSON(){
        return new Gson().toJson(this);
    }

    public Crash fromJSON(String json){
        return new Gson().fromJson(json, Crash.class);
    }


    @Override
    public String toString() {
        return "Crash{" +
                "crash_name='" + crash_name + '\'' +
                ", crash_detail='" + crash_detail + '\'' +
                '}';
    }
}

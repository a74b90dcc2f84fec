/*
 * Groups the user, event, action, data, crash, usage and IP records into one object that Gson
 * writes as a single nested JSON document. The constructor sets only user and ip, so the other
 * parts start as null until their setters are called. Gson leaves out null fields by default, so
 * the JSON holds only the parts that were set. CrashRepoter keeps one instance and overwrites its
 * crash and user date before each report.
 */
package core.trackings;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class Tracking{
    /**
     * These field names become the top-level keys of the nested JSON document.
     */
    User user;
    Event event;
    Action action;
    Data data;
    Crash crash;
    Using using;
    IP ip;


    public Tracking(User user, IP ip) {
        this.user = user;
        this.ip = ip;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This returns null until setCrash is called, because the constructor does not set it.
     */
    public Crash getCrash() {
        return crash;
    }

    public void setCrash(Crash crash) {
        this.crash = crash;
    }

    public Using getUsing() {
        return using;
    }

    public void setUsing(Using using) {
        this.using = using;
    }

    public IP getIp() {
        return ip;
    }

    public void setIp(IP ip) {
        this.ip = ip;
    }

    public String toJSON(){
        return new Gson().toJson(this);
    }

    public Tracking fromJSON(String json){
        return new Gson().fromJson(json, Tracking.class);
    }

    @Override
    public String toString() {
        // The text lists every part except ip.
        return "Tracking{" +
                "user=" + user +
                ", event=" + event +
                ", action=" + action +
                ", data=" + data +
                ", crash=" + crash +
                ", using=" + using +
                '}';
    }
}

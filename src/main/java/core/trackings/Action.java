/*
 * Holds a single action name as a Gson-serializable tracking record. toJSON writes the field under
 * the key "action".
 */
package core.trackings;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class Action{

    String action;

    public Action(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String toJSON(){
        return new Gson().toJson(this);
    }

    /**
     * Parses json into a fresh Action and leaves the receiver unchanged, so it can be called on
     * any existing instance.
     */
    public Action fromJSON(String json){
        return new Gson().fromJson(json, Action.class);
    }

    @Override
    public String toString() {
        return "Action{" +
                "action='" + action + '\'' +
                '}';
    }
}

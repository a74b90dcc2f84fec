/*
 * Holds one tracking event as three strings: a context, an event name and a value. Gson uses the
 * field names, including the spelling conext, as the JSON keys. toJSON writes this instance, while
 * fromJSON parses into a fresh Event and leaves the receiver unchanged.
 */
package core.trackings;

import androidx.annotation.Keep;

import com.google.gson.Gson;

//Event tracking
@Keep
public class Event{
    /**
     * The key in the JSON is spelled exactly as this field name, so reading code must use
     * "conext".
     */
    String conext;
    String event;
    String value;

    public Event(String conext, String event, String value) {
        this.conext = conext;
        this.event = event;
        this.value = value;
    }

    public String getConext() {
        return conext;
    }

    public void setConext(String conext) {
        this.conext = conext;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String toJSON(){
        return new Gson().toJson(this);
    }

    public Event fromJSON(String json){
        return new Gson().fromJson(json, Event.class);
    }


    @Override
    public String toString() {
        return "Event{" +
                "conext='" + conext + '\'' +
                ", event='" + event + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}

/*
 * Records usage as a context string and a time_used count for Gson serialization. Because the
 * count is a long, it is written as a JSON number, unlike the User time fields, which are text.
 * fromJSON returns a new Using and does not change the receiver.
 */
package core.trackings;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class Using {
    String context;
    long time_used;

    public Using(String context, long time_used) {
        this.context = context;
        this.time_used = time_used;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public long getTime_used() {
        return time_used;
    }

    public void setTime_used(long time_used) {
        this.time_used = time_used;
    }

    public String toJSON(){
        return new Gson().toJson(this);
    }

    public Using fromJSON(String json){
        return new Gson().fromJson(json, Using.class);
    }

    @Override
    public String toString() {
        // Unlike the JSON form, this text puts quotes only around context and prints time_used as
        // a bare number.
        return "Using{" +
                "context='" + context + '\'' +
                ", time_used=" + time_used +
                '}';
    }
}

package core.trackings;

import androidx.annotation.Keep;

import bd.i_2;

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
        return new i_2().h(this);
    }

    public Crash fromJSON(String json){
        return new i_2().c(Crash.class, json);
    }

    @Override
    public String toString() {
        return "Action{" +
                "action='" + action + '\'' +
                '}';
    }
}

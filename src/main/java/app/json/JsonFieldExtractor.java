package app.json;

import com.google.android.gms.internal.ads.oz1;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Stateless function object shared through INSTANCE; apply maps a JSONObject to its "nas" string.
 */
public final class JsonFieldExtractor implements oz1 {
    public static final JsonFieldExtractor INSTANCE = new JsonFieldExtractor();

    @Override
    public final Object apply(Object obj) {
        // Any argument that is not a JSONObject fails this cast with ClassCastException.
        JSONObject data = (JSONObject) obj;
        // Reading the static field makes sure ConfirmDialogFragment is initialized.
        ArrayList items = ConfirmDialogFragment.ITEMS;
        // A missing "nas" key gives an empty string rather than null.
        return data.optString("nas");
    }
}

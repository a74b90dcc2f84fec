/*
 * Holds two string key constants and has no methods.
 */
package core.trackings;

import androidx.annotation.Keep;

@Keep
public class TrackingManager {

    public static final String META_API = "com.module.APP_DATA_KEY";

    private static final String IS_NEW_USER = "IS_NEW_USER_SER";

}

package core.trackings;

import androidx.annotation.Keep;

/** The data part of a Tracking report; the code sets none of its content. */
@Keep
public class Data {
}

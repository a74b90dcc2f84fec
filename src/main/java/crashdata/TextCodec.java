package crashdata;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of the text inside crash reports. */
public final class TextCodec {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private TextCodec() {
    }
}

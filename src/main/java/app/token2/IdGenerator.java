package app.token2;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Produces a 22-character URL-safe id from a random UUID, with its first character fixed to one of
 * a small set.
 */
public final class IdGenerator {
    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
    public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

    public static String generateId() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        // the original first byte is kept in the spare last byte, then its high nibble is forced to 0111
        bytes[16] = bytes[0];
        // With the high nibble forced to 0111, the first Base64 character can only be c, d, e or
        // f.
        bytes[0] = (byte) ((bytes[0] & LOW_NIBBLE_MASK) | VERSION_BITS);
        // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING. The 17 bytes encode to 23 characters.
        // Keeping 22 keeps 132 bits: all 16 leading bytes plus the top 4 bits of the saved byte.
        return new String(Base64.encode(bytes, 11), Charset.defaultCharset()).substring(0, 22);
    }
}

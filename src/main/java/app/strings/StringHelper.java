/*
 * Decodes stored strings through one shared StringDecoder, always passing the same fixed key.
 */
package app.strings;

import codec.StringDecoder;

public final class StringHelper {
    public static final StringDecoder decoder = new StringDecoder();

    public static String decodeValue(String encoded) {
        return decoder.decode(encoded, "YOUR_DECODE_KEY");
    }
}

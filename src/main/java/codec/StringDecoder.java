package codec;

/** The decoder behind StringHelper: it hands its input back unchanged and decodes nothing. */
public class StringDecoder {
    public String decode(String encoded, String key) {
        return encoded;
    }
}

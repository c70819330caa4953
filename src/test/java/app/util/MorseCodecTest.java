/*
 * Tests MorseCodec in both directions on the default instance and on one built with three chars of
 * its own, plus a null input and an unknown token.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MorseCodecTest {
    private final MorseCodec codec = new MorseCodec();

    @Test
    public void characterOutsideTheTableTravelsAsItsBinaryCodePoint() {
        // '#' is 100011 in binary: dah dit dit dit dah dah, then the split char
        assertEquals("-...--/", codec.encode("#"));
        assertEquals("#", codec.decode("-...--/"));
    }

    @Test
    public void customCharsAndLowerCaseRoundTrip() {
        MorseCodec custom = new MorseCodec('0', '1', ' ');
        String text = "\u00e9\u4e2d";
        // Decoding gives back the upper-case form, so the expected value is toUpperCase of the
        // input: é returns as É, while 中 has no case and stays the same.
        assertEquals(text.toUpperCase(), custom.decode(custom.encode(text)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void encodeRejectsNull() {
        codec.encode(null);
    }

    @Test(expected = NumberFormatException.class)
    public void decodeRejectsAnUnknownToken() {
        codec.decode("x");
    }
}

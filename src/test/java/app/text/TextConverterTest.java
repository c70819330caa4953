/*
 * Unit tests for TextConverter.convert and convertPairs on three inputs: a text with no table
 * entries, an even-length text with a newline, and an odd-length text.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextConverterTest {
    @Test
    public void charactersWithNoTableEntryPassUnchanged() {
        assertEquals("r.quality=1", TextConverter.convert("r.quality=1"));
    }

    @Test
    public void pairsDecodeTwoCharactersAtATime() {
        assertEquals("abcd\n\nef", TextConverter.convertPairs("abcd\nef"));
    }

    @Test
    public void oddLengthFailsTheWholeText() {
        assertEquals("", TextConverter.convertPairs("abc"));
    }
}

/*
 * Converts text to Morse-style strings and back using one static table shared by all instances and
 * filled once in the static block, while each instance only chooses the dit, dah and separator
 * characters. Table values are written with '0' and '1', which encode rewrites to the instance's
 * characters and decode rewrites back before the reverse lookup. Characters missing from the table
 * fall back to the binary form of their code point.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import app.strings.StringHelper;

public class MorseCodec {

    /**
     * Keyed by code point so characters outside the basic plane can be looked up by encode;
     * alphabetRMap is the inverse, used by decode.
     */
    public static final Map<Integer, String> alphabetMap = new HashMap<>();
    public static final Map<String, Integer> alphabetRMap = new HashMap<>();

    static {
        register('A', StringHelper.decodeValue(""));
        register('B', StringHelper.decodeValue(""));
        register('C', StringHelper.decodeValue(""));
        register('D', StringHelper.decodeValue(""));
        register('E', StringHelper.decodeValue(""));
        register('F', StringHelper.decodeValue(""));
        register('G', StringHelper.decodeValue(""));
        register('H', StringHelper.decodeValue(""));
        register('I', StringHelper.decodeValue(""));
        register('J', StringHelper.decodeValue(""));
        register('K', StringHelper.decodeValue(""));
        register('L', StringHelper.decodeValue(""));
        register('M', StringHelper.decodeValue(""));
        register('N', StringHelper.decodeValue(""));
        register('O', StringHelper.decodeValue(""));
        register('P', StringHelper.decodeValue(""));
        register('Q', StringHelper.decodeValue(""));
        register('R', StringHelper.decodeValue(""));
        register('S', StringHelper.decodeValue(""));
        register('T', StringHelper.decodeValue(""));
        register('U', StringHelper.decodeValue(""));
        register('V', StringHelper.decodeValue(""));
        register('W', StringHelper.decodeValue(""));
        register('X', StringHelper.decodeValue(""));
        register('Y', StringHelper.decodeValue(""));
        register('Z', StringHelper.decodeValue(""));
        register('0', StringHelper.decodeValue(""));
        register('1', StringHelper.decodeValue(""));
        register('2', StringHelper.decodeValue(""));
        register('3', StringHelper.decodeValue(""));
        register('4', StringHelper.decodeValue(""));
        register('5', StringHelper.decodeValue(""));
        register('6', StringHelper.decodeValue(""));
        register('7', StringHelper.decodeValue(""));
        register('8', StringHelper.decodeValue(""));
        register('9', StringHelper.decodeValue(""));
        register('.', StringHelper.decodeValue(""));
        register(',', StringHelper.decodeValue(""));
        register('?', StringHelper.decodeValue(""));
        register('\'', StringHelper.decodeValue(""));
        register('!', StringHelper.decodeValue(""));
        register('/', StringHelper.decodeValue(""));
        register('(', StringHelper.decodeValue(""));
        register(')', StringHelper.decodeValue(""));
        register('&', StringHelper.decodeValue(""));
        register(':', StringHelper.decodeValue(""));
        register(';', StringHelper.decodeValue(""));
        register('=', StringHelper.decodeValue(""));
        register('+', StringHelper.decodeValue(""));
        register('-', StringHelper.decodeValue(""));
        register('_', StringHelper.decodeValue(""));
        register('"', StringHelper.decodeValue(""));
        register('$', StringHelper.decodeValue(""));
        register('@', StringHelper.decodeValue(""));
    }

    public static void register(Character abc, String dict) {
        alphabetMap.put((int) abc, dict);
        // Registering the same pattern twice keeps only the later character in the reverse map.
        alphabetRMap.put(dict, (int) abc);
    }

    public final char ditChar;
    public final char dahChar;
    public final char splitChar;

    public MorseCodec() {
        // Defaults: '.' for dit, '-' for dah and '/' after each character.
        this('.', '-', '/');
    }

    public MorseCodec(char dit, char dah, char split) {
        this.ditChar = dit;
        this.dahChar = dah;
        this.splitChar = split;
    }

    public String encode(String plainText) {
        if (plainText == null)
            throw new IllegalArgumentException(StringHelper.decodeValue(""));
        StringBuilder morseStringBuilder = new StringBuilder();
        // Upper-casing means "sos" and "SOS" encode the same, and decode returns capitals.
        String text = plainText.toUpperCase();
        // Walks by code point rather than char, so a surrogate pair is looked up as one character.
        for (int i = 0, n = text.codePointCount(0, text.length()); i < n; i++) {
            int plain = text.codePointAt(text.offsetByCodePoints(0, i));
            String morse = alphabetMap.get(plain);
            // Fallback for unlisted characters: '#' (35) becomes "100011", written "-...--" with
            // the default characters.
            if (morse == null) morse = Integer.toBinaryString(plain);
            morseStringBuilder.append(morse.replace('0', ditChar).replace('1', dahChar));
            // A separator follows each character, including the last one.
            morseStringBuilder.append(splitChar);
        }
        return morseStringBuilder.toString();
    }

    public String decode(String morse) {
        if (morse == null)
            throw new IllegalArgumentException(StringHelper.decodeValue(""));
        StringBuilder plainStringBuilder = new StringBuilder();
        // StringTokenizer skips empty tokens, so repeated or trailing separators add nothing.
        StringTokenizer tokenizer = new StringTokenizer(morse, String.valueOf(splitChar));
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken().replace(ditChar, '0').replace(dahChar, '1');
            // The table takes precedence over the binary fallback when a token matches a
            // registered pattern.
            Integer plain = alphabetRMap.get(token);
            // An unlisted token is read as base 2: "-...--" gives 35, '#'. A token holding any
            // character other than dit or dah makes Integer.valueOf throw NumberFormatException.
            if (plain == null) plain = Integer.valueOf(token, 2);
            plainStringBuilder.appendCodePoint(plain);
        }
        return plainStringBuilder.toString();
    }
}

/*
 * Encrypts and decrypts text with RC4, carrying the cipher text as lowercase hex with two digits
 * per byte. Both public methods encode the text and key with the given charset and run the same
 * keystream routine in rc4. So decrypt undoes encrypt only when the key and the charset match.
 */
package app.util;

import java.io.UnsupportedEncodingException;

/** RC4 stream cipher: text in the given charset, cipher text as hexadecimal. */
public class CryptoUtils {

    public static String encrypt(String data, String key, String charset) throws UnsupportedEncodingException {
        byte[] out = rc4(data.getBytes(charset), key.getBytes(charset));
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            // Masking with 0xff keeps negative bytes to two digits: byte -1 is written as "ff"
            // rather than a sign-extended value.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static String decrypt(String data, String key, String charset) throws UnsupportedEncodingException {
        byte[] keyBytes = key.getBytes(charset);
        // Each pair of hex digits is one byte, so "0aff" gives two bytes; an odd trailing digit is
        // dropped by the integer division.
        byte[] in = new byte[data.length() / 2];
        for (int i = 0; i < in.length; i++) {
            in[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(rc4(in, keyBytes), charset);
    }

    private static byte[] rc4(byte[] input, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            // Key scheduling repeats the key bytes cyclically over all 256 entries; an empty key
            // makes the modulo divide by zero.
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[input.length];
        for (int n = 0, i = 0, j = 0; n < input.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            // Each input byte is XORed with the next keystream byte, so running the routine twice
            // with the same key returns the input.
            out[n] = (byte) (input[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}

package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.strings.StringHelper;

/**
 * This user's id and the session's server address. The id is derived from a seed and the device,
 * so the same seed gives the same id on every start (the splash stores it; web pages ask for it).
 */
public class SessionUrlBuilder {

    private final SharedPreferences prefs;

    public SessionUrlBuilder(Context context) {
        // the preferences the splash (MainHomeActivity.sp) fills with the server's settings
        prefs = context.getSharedPreferences(StringHelper.decodeValue(""), Context.MODE_PRIVATE);
    }

    /** The session's config address: the server base the splash stored, the config path, this user's id. */
    public String build() {
        return appendUserId(prefs.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""))
                + StringHelper.decodeValue(""));
    }

    /** {@code url} with this user's id added as a parameter. */
    public static String appendUserId(String url) {
        return url + StringHelper.decodeValue("") + generate(StringHelper.decodeValue(""));
    }

    /** The id for {@code seed} on this device: an MD5 hex digest of the seed and the device's build. */
    public static String generate(String seed) {
        String device = seed + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(device.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

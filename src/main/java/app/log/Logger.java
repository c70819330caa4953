/*
 * Writes debug-level lines to the Android log under the caller's tag.
 */
package app.log;

import android.util.Log;

/** Debug log lines. */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}

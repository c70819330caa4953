package app.util;

import android.os.Build;
import android.os.Environment;

import java.io.File;

import app.strings.StringHelper;

/** Where the game's config file is, and which way the app reaches it on this Android version. */
public final class BuildHelper {

    private BuildHelper() {
    }

    /** From Android 11 on, the game's folder is reached through a document-tree grant. */
    public static boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static int sdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The config folder, relative to the shared storage root (the path the document-tree helpers take). */
    public static String getTreeDirectory() {
        return StringHelper.decodeValue("");
    }

    /** The config file's name. */
    public static String getFileName() {
        return StringHelper.decodeValue("");
    }

    /** The config folder as a file path, ending with a separator. */
    public static String getDirectoryPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + getTreeDirectory() + File.separator;
    }

    public static String getFilePath() {
        return getDirectoryPath() + getFileName();
    }
}

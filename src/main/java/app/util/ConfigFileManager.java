package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.ztaxx.ztaxx.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The game's config file (folder and name from {@link BuildHelper}): whether it exists, putting a
 * preset in its place, writing a custom one, and removing it so the game goes back to its defaults.
 * Presets are files in the app's assets: {@code presets/quality_<a>_<b>} for {@link #writeData} and
 * {@code presets/sound_<game>_<option>} for {@link #pickFile}. Before Android 11 the file is written
 * directly; from 11 on through the document tree the user granted (DocumentTreeHelper from 13 on).
 */
public class ConfigFileManager {

    private static final String MIME = "application/octet-stream";

    private final Context context;

    public ConfigFileManager(Context context) {
        this.context = context;
    }

    public boolean fileExists() {
        if (!BuildHelper.isAndroidROrLater()) {
            return new File(BuildHelper.getFilePath()).exists();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new DocumentTreeHelper((Activity) context, 33).fileExists(BuildHelper.getTreeDirectory(), BuildHelper.getFileName());
        }
        return new DocumentTreeManager((Activity) context, 11).isExistingFile(BuildHelper.getTreeDirectory(), BuildHelper.getFileName());
    }

    /** Puts the quality preset (a, b) in place of the game's config file. */
    public void writeData(Context context, int a, int b) {
        install(context, String.format(Locale.ROOT, "presets/quality_%d_%d", a, b));
    }

    /** Puts the sound preset {@code option} of game {@code game} in place of the game's config file. */
    public void pickFile(Context context, int game, int option) {
        install(context, String.format(Locale.ROOT, "presets/sound_%d_%d", game, option));
    }

    /** Removes the game's config file, so the game writes its defaults again. */
    public void removeFiles(int game) {
        if (!BuildHelper.isAndroidROrLater()) {
            FileUtils.deleteFile(new File(BuildHelper.getFilePath()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new DocumentTreeHelper((Activity) context, 33).deleteFile(BuildHelper.getTreeDirectory(), BuildHelper.getFileName());
        } else {
            new DocumentTreeManager((Activity) context, 11).deleteFile(BuildHelper.getTreeDirectory(), BuildHelper.getFileName());
        }
    }

    /** Writes the file {@code name} in the game's config folder: {@code info}, then {@code extra} if given. */
    public void writeConfig(Activity activity, String name, String info, String extra) {
        String text = extra == null ? info : info + extra;
        report(activity, write(activity, name, text.getBytes(StandardCharsets.UTF_8)));
    }

    private void install(Context context, String asset) {
        byte[] bytes;
        try (InputStream in = context.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            report(context, false);
            return;
        }
        report(context, write(context, BuildHelper.getFileName(), bytes));
    }

    private static boolean write(Context context, String name, byte[] bytes) {
        if (!BuildHelper.isAndroidROrLater()) {
            File file = new File(BuildHelper.getDirectoryPath(), name);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new DocumentTreeHelper((Activity) context, 33).writeFile(BuildHelper.getTreeDirectory(), name, MIME, bytes);
        }
        return new DocumentTreeManager((Activity) context, 11).writeFile(BuildHelper.getTreeDirectory(), name, MIME, bytes);
    }

    private static void report(Context context, boolean written) {
        Toast.makeText(context, written ? R.string.config_written : R.string.config_not_written, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Static, stateless helpers for local files on Android: reading a file into bytes, checking and
 * deleting files, copying a bundled asset to a path, writing a line of text by replacing or
 * appending, and creating an empty file in a folder. The methods that catch exceptions log or
 * print them and return false, while readFileBytes throws IOException to its caller.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import app.strings.StringHelper;

public final class FileUtils {

    public static byte[] readFileBytes(File file) throws IOException {
        if (!file.exists())
            throw new FileNotFoundException(file.getPath());

        // The length is only an initial capacity and is cast to int, so a file longer than
        // Integer.MAX_VALUE can wrap to a negative size, which makes the ByteArrayOutputStream
        // constructor throw IllegalArgumentException. Both streams close when the block exits.
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
             BufferedInputStream in = new BufferedInputStream(new FileInputStream(file))) {
            short bufSize = 1024;
            byte[] buffer = new byte[bufSize];
            int len;
            // Copies in chunks of up to 1024 bytes until read returns -1 at end of file, writing
            // only the len bytes actually read.
            while (-1 != (len = in.read(buffer, 0, bufSize))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        }
    }

    public static boolean fileExists(File f) {
        return f.exists();
    }

    public static boolean deleteFile(String fileName) {
        File f = new File(fileName);
        return deleteFile(f);
    }

    public static boolean deleteFile(File f) {
        // Only existing regular files are removed; a directory or missing path returns false
        // without touching the disk.
        if (f.isFile() && f.exists()) {
            return f.delete();
        } else
            return false;
    }

    /**
     * Ассет в файл
     */
    public static boolean copyAssetToFile(final Context context, String sFileName, String sTargetFile) {
        try {
            File newFiles = new File(sTargetFile);
            // An absent target is created with its parent folders first; getParentFile is null for
            // a bare file name, and the resulting exception ends in the catch and a false return.
            if (!newFiles.exists()) {
                Log.d(StringHelper.decodeValue(""), StringHelper.decodeValue("") + sTargetFile);
                newFiles.getParentFile().mkdirs();
                newFiles.createNewFile();
            }
            InputStream inputStream = context.getAssets().open(sFileName);
            // буфер не может быть пустым, иначе read() вернет 0 и цикл не закончится
            byte[] buffer = new byte[Math.max(inputStream.available(), 1024)];
            Log.e(StringHelper.decodeValue(""), sTargetFile);
            // Opening this stream truncates any existing content, so the asset replaces the file
            // rather than being appended.
            FileOutputStream fileOutputStream = new FileOutputStream(sTargetFile);
            int byteRead;
            while (-1 != (byteRead = inputStream.read(buffer))) {
                fileOutputStream.write(buffer, 0, byteRead);
            }
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * запись в фаил
     */
    public static boolean writeTextToFile(String text, String sTargetFile, String type) {
        // Every write ends with CRLF, and getBytes below uses the platform default charset.
        text += "\r\n";
        try {
            File file = new File(sTargetFile);
            if (!file.exists()) {
                Log.d(StringHelper.decodeValue(""), StringHelper.decodeValue("") + sTargetFile);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // The type string chooses the mode: the first match truncates and rewrites the file,
            // the second seeks to the current length and appends. A type matching neither writes
            // nothing and still returns true.
            if (type.equals(StringHelper.decodeValue(""))) {
                FileOutputStream fs = new FileOutputStream(file);
                fs.write(text.getBytes());
                fs.flush();
                fs.close();
            } else if (type.equals(StringHelper.decodeValue(""))) {
                RandomAccessFile randomFile = new RandomAccessFile(file, StringHelper.decodeValue(""));
                randomFile.seek(file.length());
                randomFile.write((text).getBytes());
                randomFile.close();
            }
        } catch (Exception e) {
            Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue("") + e);
            return false;
        }
        return true;
    }

    /**
     * создает папку при необходимости и файл по пути sFolder + sTargetFile
     */
    public static boolean createFileInDir(String sFolder, String sTargetFile) {
        File dir = new File(sFolder);
        // The paths are joined without a separator, so sFolder must end with one: "/a/b" plus
        // "c.txt" gives "/a/bc.txt" beside the folder, not inside it.
        File dird = new File(sFolder + sTargetFile);
        Log.e(StringHelper.decodeValue(""), String.valueOf(dird));
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                try {
                    return dird.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        } else {
            try {
                return dird.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

    }
}

/*
 * Helpers for plain paths on shared storage: the root directory, existence and folder checks, byte
 * copies, turning a picker's Uri into a file path, and loading a downscaled bitmap. getPath
 * resolves a Uri by its scheme and, for document Uris, by the providing authority. It calls
 * dataColumn to query a content provider's data column whenever the path is not carried in the Uri
 * itself. The methods share no state.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Plain file paths on shared storage: the root, existence, folders, copies, picked Uris, sampled bitmaps. */
public final class FilePathResolver {

    private FilePathResolver() {
    }

    /** The shared storage root, e.g. /storage/emulated/0. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static void createDirectory(String path) {
        new File(path).mkdirs();
    }

    public static void copyFile(String sourcePath, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // getParentFile is null for a bare file name, and then no folders are created before the
        // copy.
        if (parent != null) {
            parent.mkdirs();
        }
        // try-with-resources closes both streams even when a read or write throws; an IOException
        // is printed and the method returns normally.
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The file path behind a Uri a picker returned, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Document ids look like "primary:Download/a.txt", which gives the root plus
                // "/Download/a.txt"; the limit of 2 keeps any later colons inside the path part.
                String[] split = docId.split(":", 2);
                if ("primary".equalsIgnoreCase(split[0])) {
                    return getRootPath() + (split.length > 1 ? "/" + split[1] : "");
                }
                // Other volumes become their id under /storage, e.g. "1234-5678:Music" becomes
                // /storage/1234-5678/Music.
                return "/storage/" + split[0] + (split.length > 1 ? "/" + split[1] : "");
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id carries the path itself after the four-character prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // A numeric id is a row in the public downloads table; Long.parseLong throws
                    // for any other id, which falls through to querying the document Uri itself.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    String path = dataColumn(context, contentUri, null, null);
                    if (path != null) {
                        return path;
                    }
                } catch (NumberFormatException ignored) {
                    // not a row id: fall through to the document's own data column
                }
                return dataColumn(context, uri, null, null);
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":", 2);
                Uri contentUri;
                // Media ids are "type:rowId", e.g. "image:42" queries the images table for _id 42;
                // unknown types use the generic files table, and an id without a colon selects by
                // an empty _id.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return dataColumn(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
            }
        }
        // Content Uris that are not documents are asked for their data column directly.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return dataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // The cursor is closed by try-with-resources; a null cursor, no rows or no data column all
        // end in null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // Runtime errors from the provider, such as a SecurityException, are printed and the
            // method answers null.
            e.printStackTrace();
        }
        return null;
    }

    /** The image at {@code path}, scaled down by a power of two to about reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight, without decoding
        // any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved image still covers both requested sides: 4000x3000
        // for 1000x1000 reaches 2, then stops because 3000/4 = 750 is below 1000.
        while (options.outHeight / (sample * 2) >= reqHeight && options.outWidth / (sample * 2) >= reqWidth) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}

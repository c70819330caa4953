/*
 * Reads, writes, copies and deletes files inside a Storage Access Framework document tree, using
 * DocumentFile and the activity's ContentResolver. requestDirectoryAccess launches the picker with
 * requestCode, and the activity must pass the result to handleAccessResult, which persists the
 * grant; hasPersistedPermission checks for it later. File operations turn a caller path into a
 * tree URI by prefixing a decoded base value, through buildTreePath or ensurePathExists, and
 * missing folders are created one segment at a time by createDirectories. Writes delete any
 * existing file, create a new one and stream the bytes through writeBytes, while reads gather the
 * stream into a byte array.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.strings.StringHelper;

/**
 * Helper for reading, writing and deleting files inside a document tree
 * granted through the Storage Access Framework.
 */
public class DocumentTreeManager {

    /**
     * Supplies the context and ContentResolver for every tree lookup and stream here; the
     * constructor sets it.
     */
    public Activity activity;

    /**
     * Sent by requestDirectoryAccess and compared in handleAccessResult; it holds 11 only until
     * the constructor overwrites it.
     */
    public int requestCode = 11;

    public DocumentTreeManager(Activity activity, int requestCode)
    {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Scans the persisted URI grants and returns true at the first grant that has read access and
     * whose URI string equals the decoded value; it returns false when the list is empty or no
     * grant matches.
     */
    public boolean hasPersistedPermission() {
        // Check if we have an entry in our UriPermissions
        boolean hasPermission = false;
        List<UriPermission> perms = activity.getContentResolver().getPersistedUriPermissions();
        for (UriPermission perm : perms) {

            if (perm.isReadPermission() && perm.getUri().toString().equals(StringHelper.decodeValue(""))) {
                hasPermission = true;
                break;
            }
        }
        return hasPermission;
    }

    /**
     * Builds the tree URI for the given path and creates missing directories
     * when the tree document does not exist yet.
     */
    public static String ensurePathExists(String Path, Context mContext) {
        // The tree URI is the decoded base followed by the path, and the same string is returned
        // whether or not directories had to be created, so callers can append a file name to it.
        String Data = StringHelper.decodeValue("") + Path;
        Uri Tree = Uri.parse(Data);
        DocumentFile dest = DocumentFile.fromTreeUri(mContext, Tree);
        // A null or missing document means some segment is absent, so the whole path is handed to
        // createDirectories before returning.
        if (dest == null || !dest.exists()) {
            createDirectories(Path, mContext);
        }
        return Data; 
    }

    /**
     * Same concatenation as ensurePathExists but with no existence check and no directory
     * creation, which suits the read, delete and existence checks.
     */
    public static String buildTreePath(String Path) {
        String Data = StringHelper.decodeValue("") + Path;
        return Data;
    }

    /**
     * Returns an empty string when the search text or the source is empty; otherwise CSearch,
     * wrapped in two decoded values, is passed to replaceAll, which treats the combined string as
     * a regular expression.
     */
    public static String replaceInPath(String Source, String CSearch, String CReplace) {
        if ("".equals(CSearch) || "".equals(Source))
            return "";
        return Source.replaceAll(StringHelper.decodeValue("") + CSearch + StringHelper.decodeValue(""), CReplace);
    }


    /**
     * Walks the path from a decoded root one segment at a time: if the accumulated URI plus the
     * segment does not exist, the accumulated URI is asked to createDirectory that segment.
     * nowBuild grows after every segment either way, so the next segment is always looked up under
     * the previous one.
     */
    public static void createDirectories(String Path, Context mContext) {     
        String AlwaysExist = StringHelper.decodeValue("");    
        // The path is split with a decoded separator, which String.split reads as a regular
        // expression.
        String[] parts = Path.split(StringHelper.decodeValue(""));      
        String nowBuild = AlwaysExist;    
        for (String part : parts) {      
            String NowCheck = StringHelper.decodeValue("") + part;  
            DocumentFile dest = DocumentFile.fromTreeUri(mContext, Uri.parse(nowBuild + NowCheck));    
            if (dest == null || !dest.exists()) {   
                DocumentFile f = DocumentFile.fromTreeUri(mContext, Uri.parse(nowBuild));     
                // A null parent skips creation without any signal, and the method returns nothing,
                // so a failure shows only when later lookups come back empty.
                if (f != null) 
                    f.createDirectory(part);    
            }   
            nowBuild+= StringHelper.decodeValue("")+part;      
        }   
    }

    /**
     * Starts the directory picker; the result is handled in handleAccessResult.
     */
    public void requestDirectoryAccess() {
        // Builds a starting URI from a decoded value and passes it as an extra on an intent whose
        // action is also decoded.
        Uri uri = Uri.parse(StringHelper.decodeValue(""));

        DocumentFile df = DocumentFile.fromTreeUri(activity, uri);
        uri = df.getUri();
        Intent i = new Intent(StringHelper.decodeValue(""));
        // Read, write, persistable and prefix grants are requested so that handleAccessResult can
        // later persist access to the picked tree.
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;
        i.setFlags(flags);
        i.putExtra(StringHelper.decodeValue(""), uri);
        // The activity receives the result and must hand its request code and data to
        // handleAccessResult.
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Persists the permission for the directory picked by the user.
     * @return 0 for another request code, 1 if access failed, 2 if access was granted
     */
    @SuppressLint("WrongConstant")
    public int handleAccessResult(int requestCode, Intent data) {
        int result = 0;
        if (this.requestCode == requestCode) {

            try {
                // A null data Intent throws inside the try and ends as 1, the same as a missing
                // tree URI.
                Uri treeUri = data.getData();
                if (treeUri == null) {
                    result = 1;
                } else {
                    // Only the read bit of the returned flags is kept, and write is always added,
                    // so the persisted grant is write plus read when the picker granted read.
                    int takeFlags = data.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.getContentResolver().takePersistableUriPermission(treeUri, takeFlags | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    result = 2;
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including one thrown by takePersistableUriPermission, gives 1.
                result = 1;
            }
        }

        return result;
    }

    /**
     * Writes the whole array and closes the stream on success and on failure, so the caller gives
     * up the stream here. It returns false on an IOException from write or close.
     */
    public final boolean writeBytes(byte[] bytes, OutputStream os)
    {
        try {
            os.write(bytes, 0, bytes.length);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                os.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return false;
        }
        return true;

    }

    public boolean copyAssetFile(Context context, String assetName, String path, String name, String type)
    {
        String sourceAssets = assetName;
        // Removes name, wrapped in decoded values, from path to leave only the directory part.
        String DonePath = replaceInPath(path, name, "");
        try {
            InputStream is;
            AssetManager am = context.getAssets();
            is = am.open(sourceAssets);
            // at least one byte, so an empty asset cannot make read() return 0 forever
            byte[] buffer = new byte[Math.max(is.available(), 1)];

            Log.e(StringHelper.decodeValue(""), String.valueOf(buffer));

            // The directory path is normalised with a decoded replacement, turned into a tree URI
            // and created if missing; an existing file of the same name is then deleted so the
            // copy starts from an empty file.
            DonePath = ensurePathExists(DonePath.replaceAll(StringHelper.decodeValue(""), StringHelper.decodeValue("")), activity);
            DocumentFile ReadWrite = DocumentFile.fromTreeUri(activity, Uri.parse(DonePath + StringHelper.decodeValue("") + name));
            if (ReadWrite != null && ReadWrite.exists()) ReadWrite.delete();
            DocumentFile f = DocumentFile.fromTreeUri(activity, Uri.parse(DonePath));
            if (f != null) {
                f.createFile(type, name);
                Uri ExtUri = Uri.parse(DonePath + StringHelper.decodeValue("") + name);
                OutputStream os = activity.getContentResolver().openOutputStream(ExtUri);
                int bytes_read;
                // Copies buffer-sized chunks until read returns -1. Because available() is only an
                // estimate, the loop still copies assets larger than the buffer.
                while ((bytes_read = is.read(buffer)) != -1)
                    os.write(buffer, 0, bytes_read);
                is.close();
                os.close();
            } else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, from opening the asset to writing, makes the method return false.
            return false;
        }
        return true;
    }

    /**
     * Deletes a file inside the granted document tree.
     */
    public boolean deleteFile(String path, String name)
    {
        // Creates no directories: the path is normalised and prefixed through buildTreePath. It
        // returns false when the document is missing, when delete fails or on any exception.
        boolean output = false;
        try
        {
            path = path.replaceAll(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
            path = buildTreePath(path);
            DocumentFile df = DocumentFile.fromTreeUri(activity, Uri.parse(path + StringHelper.decodeValue("") + name));
            if(df != null && df.exists()) output = df.delete();
        }
        catch(Exception e)
        {
            output = false;
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Checks if a file exists inside the granted document tree.
     */
    public boolean isExistingFile(String path, String name)
    {
        // True only for an existing document that is a file, so a directory with that name gives
        // false.
        boolean output = false;
        try
        {
            path = path.replaceAll(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
            path = buildTreePath(path);
            DocumentFile df = DocumentFile.fromTreeUri(activity, Uri.parse(path + StringHelper.decodeValue("") + name));
            if(df != null && df.exists() && df.isFile()) output = true;
        }
        catch(Exception e)
        {
            output = false;
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Ensures that the directory path exists and creates an entry with the given name in it.
     */
    public boolean createDirectory(String path, String fullDirPath)
    {
        // Ensures the directory path, then creates an entry named fullDirPath with createFile and
        // a decoded MIME type. The result of createFile is not checked, so true means only that
        // nothing threw.
        try {

            path = ensurePathExists(path.replaceAll(StringHelper.decodeValue(""), StringHelper.decodeValue("")), activity);

            DocumentFile folder = DocumentFile.fromTreeUri(activity, Uri.parse(path));
            // AssertionError is an Error, not an Exception, so the catch below does not take it
            // and it reaches the caller.
            if(folder == null) throw new AssertionError();

            folder.createFile(StringHelper.decodeValue(""), fullDirPath);


            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Overwrites by deleting and then creating. The return value is the result of writeBytes, or
     * false if the tree is null or any step throws.
     */
    public boolean writeFile(String path, String name, String type, byte[] bytes)
    {
        boolean output = true;
        try
        {
            //ensure that dir path exists
            path = ensurePathExists(path.replaceAll(StringHelper.decodeValue(""), StringHelper.decodeValue("")), activity);

            //find file with name
            DocumentFile ReadWrite = DocumentFile.fromTreeUri(activity, Uri.parse(path + StringHelper.decodeValue("") + name));

            //If the file exists delete it so no old bytes remain in the file
            if (ReadWrite != null && ReadWrite.exists()) ReadWrite.delete();
            DocumentFile f = DocumentFile.fromTreeUri(activity, Uri.parse(path));
            if (f != null) {
                // The value returned by createFile is ignored; the output stream is opened on a
                // URI rebuilt from path and name.
                f.createFile(type, name);
                Uri ExtUri = Uri.parse(path + StringHelper.decodeValue("") + name);
                OutputStream os = activity.getContentResolver().openOutputStream(ExtUri);
                output = writeBytes(bytes, os);
            }
            else output = false;
        }
        catch(Exception e)
        {
            output = false;
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Returns the whole file content, or null when the document is missing, is empty, or any step
     * throws.
     */
    public byte[] readFile(String path, String name)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] bytes = null;
        InputStream inputStream = null;
        try
        {

            path = path.replaceAll(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
            path = buildTreePath(path);

            //find file with name
            DocumentFile df = DocumentFile.fromTreeUri(activity, Uri.parse(path + StringHelper.decodeValue("") + name));

            if(df != null && df.exists()) {
                inputStream = activity.getContentResolver().openInputStream(df.getUri());
                // Reads in 1024-byte chunks, with the first read done on its own so an empty file
                // yields null rather than an empty array.
                byte[] buffer = new byte[1024];

                int lengthDataFromInputStream = inputStream.read(buffer);
                if (lengthDataFromInputStream == -1) { inputStream.close(); return null; } //returns null if there is no data

                do
                {
                    baos.write(buffer, 0, lengthDataFromInputStream);
                } while((lengthDataFromInputStream = inputStream.read(buffer)) != -1);
                inputStream.close();
                baos.close();
                bytes = baos.toByteArray();
                return bytes;
            }
            else return null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            try {
                // Both streams are closed only if the input stream was opened; bytes is still null
                // here, so the method returns null.
                if (inputStream != null) {
                    inputStream.close();
                    baos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return bytes;
    }
}

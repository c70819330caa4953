/*
 * Reads, writes, copies, probes and deletes documents inside a storage tree the user has granted
 * through the Storage Access Framework. A caller first launches the grant request with
 * requestDirectoryAccess, then passes the activity result to onDirectoryAccessResult, which
 * persists the URI permission so later calls can reach the tree. Each file operation splits a path
 * string on a decoded separator and builds a tree URI from its second segment. It then walks the
 * remaining segments with findSubDirectory, creating missing folders in every operation except
 * reading. Errors are caught and printed, then reported as false or null rather than thrown.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.strings.StringHelper;

/**
 * One instance should serve both the grant request and its result, because the request code stored
 * here is what links the two.
 */
public class DocumentTreeHelper {

    static {
        new ArrayList<>();
    }

    /**
     * Supplies the context for DocumentFile.fromTreeUri, the content resolver used for streams and
     * permissions, and startActivityForResult.
     */
    public Activity activity;

    /**
     * The constructor always replaces this default of 11; onDirectoryAccessResult ignores any
     * result carrying a different code.
     */
    public int requestCode = 11;

    public DocumentTreeHelper(Activity context, int requestCode) {
        this.activity = context;
        this.requestCode = requestCode;
    }

    /**
     * 디렉토리에 대한 권한 요청.
     */
    public void requestDirectoryAccess(String path) {
        // replaceAll treats its first argument as a regular expression, so any special characters
        // in that decoded pattern act as regex syntax, not literal text.
        Uri uri = Uri.parse(StringHelper.decodeValue("")+path.replaceAll(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
        DocumentFile documentFile = DocumentFile.fromTreeUri(activity, uri);
        // Takes the URI back from the wrapped tree, which turns the tree URI into the document URI
        // of the tree root; that form is what goes into the intent extra below.
        uri = documentFile.getUri();
        Intent intent = new Intent(StringHelper.decodeValue(""));
        // Asks for read, write, persistable and prefix grants, so the permission can later be
        // persisted and covers every document below the chosen root.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.putExtra(StringHelper.decodeValue(""), uri);
        // The activity's onActivityResult must forward this request code and the returned intent
        // to onDirectoryAccessResult, or no permission is persisted.
        activity.startActivityForResult(intent, this.requestCode);
    }

    /**
     * requestDirectoryAccess 실행 결과를 받아 URI 권한을 영구 저장합니다.
     */
    @SuppressLint("WrongConstant")
    public void onDirectoryAccessResult(int requestCode, Intent intent) {
        // Lets the activity forward every result it receives; only the code this helper was built
        // with is handled.
        if(this.requestCode!=requestCode){
            return;
        }

        try {
            Uri rootUri = intent.getData();
            // A cancelled pick gives no data URI and ends here. A null intent throws inside the
            // try and is only printed.
            if(rootUri==null){
                return;
            }

            int takeFlags = intent.getFlags();

            // read permission only if granted, write permission always requested
            takeFlags = (takeFlags & Intent.FLAG_GRANT_READ_URI_PERMISSION) | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            // Worked example: returned flags holding read (1) plus other bits give (1) | 2 = 3,
            // read and write; flags without read give 2, write only.
            activity.getContentResolver().takePersistableUriPermission(rootUri, takeFlags);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the URI the same way as requestDirectoryAccess, so the path passed here should match
     * the one that was requested.
     */
    public boolean isWritableDirectory(String path){
        Uri uri = Uri.parse(StringHelper.decodeValue("")+path.replaceAll(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
        DocumentFile rootDocument = DocumentFile.fromTreeUri(activity, uri);
        if(rootDocument==null){
            return false;
        }
        return rootDocument.canWrite();
    }

    /**
     * Unlike the other file methods, this builds the root URI without getUriPrefix. It returns
     * true only after the whole asset has been copied.
     */
    public boolean copyAssetToDocument(Context context, String assetName, String dstPath, String fileName, String fileType)
    {
        try{
            InputStream inStream = context.getAssets().open(assetName);
            String[] values  =  dstPath.split(StringHelper.decodeValue(""));
            // Segment 0 is skipped and segment 1 names the tree root, so a path with fewer than
            // two segments cannot be resolved.
            if(values.length<2){
                return false;
            }
            Uri uri = Uri.parse(StringHelper.decodeValue("")+values[1]);
            DocumentFile parent =  DocumentFile.fromTreeUri(activity, uri);

            // For example, segments "", "root", "a", "", "b" open the tree "root" and then descend
            // into "a" and "b". Empty segments from doubled or trailing separators are skipped,
            // and any missing folder is created.
            for(int i=2;i<values.length;i++){
                if(values[i].equals(""))
                    continue;
                DocumentFile curDir = findSubDirectory(parent, values[i]);
                if(curDir==null)
                {
                    parent = parent.createDirectory(values[i]);
                }else{
                    parent = curDir;
                }
            }

            DocumentFile excelFile = null;
            // An existing file is reopened and overwritten. Otherwise a new one is created with
            // fileType as its MIME type.
            if(hasChild(parent, fileName)){
                excelFile = parent.findFile(fileName);
            }else{
                excelFile = parent.createFile(fileType, fileName);
            }
            OutputStream ostream = activity.getContentResolver().openOutputStream(excelFile.getUri());

            // Copies in 1024-byte chunks. read returns the count filled or -1 at the end, and only
            // that count is written.
            byte[] buffer = new byte[1024];
            int offset = 0;
            while ((offset = inStream.read(buffer))!=-1) {
                ostream.write(buffer, 0, offset);
            }
            inStream.close();
            ostream.close();

            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Missing folders along the path are created during the walk, so the path exists afterwards
     * even when nothing is deleted. An absent file yields false.
     */
    public boolean deleteFile(String dstPath, String fileName){
        try{
            String[] values  =  dstPath.split(StringHelper.decodeValue(""));
            if(values.length<2){
                return false;
            }
            // Unlike copyAssetToDocument, the root URI starts with the API-level-dependent prefix
            // from getUriPrefix.
            Uri uri = Uri.parse(getUriPrefix() + StringHelper.decodeValue("") + values[1]);
            Log.e(StringHelper.decodeValue(""), String.valueOf(uri));
            DocumentFile parent =  DocumentFile.fromTreeUri(activity, uri);

            for(int i=2;i<values.length;i++){
                if(values[i].equals(""))
                    continue;
                DocumentFile curDir = findSubDirectory(parent, values[i]);
                if(curDir==null)
                {
                    parent = parent.createDirectory(values[i]);
                }else{
                    parent = curDir;
                }
            }
            Log.e(StringHelper.decodeValue("")+fileName, String.valueOf(hasChild(parent, fileName)));
            DocumentFile file = parent.findFile(fileName);
            Log.e(StringHelper.decodeValue(""), String.valueOf(file));
            return file.delete();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public boolean fileExists(String dstPath, String fileName){
        try{
            String[] values  =  dstPath.split(StringHelper.decodeValue(""));
            if(values.length<2){
                return false;
            }
            Uri uri = Uri.parse(getUriPrefix() + StringHelper.decodeValue("") + values[1]);
            DocumentFile parent =  DocumentFile.fromTreeUri(activity, uri);

            for(int i=2;i<values.length;i++){
                if(values[i].equals(""))
                    continue;
                DocumentFile curDir = findSubDirectory(parent, values[i]);
                if(curDir==null)
                {
                    // Only this walk checks parent before creating, so an unresolvable root
                    // carries null through to hasChild, which reports false.
                    if(parent!=null)
                        parent = parent.createDirectory(values[i]);
                }else{
                    parent = curDir;
                }
            }
            Log.e(StringHelper.decodeValue(""), String.valueOf(uri));
            Log.e(StringHelper.decodeValue(""), String.valueOf(hasChild(parent, fileName)));
            return hasChild(parent, fileName);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public boolean writeFile(String dstPath, String fileName, String fileType, byte[] data)
    {
        try{
            String[] values  =  dstPath.split(StringHelper.decodeValue(""));
            if(values.length<2){
                return false;
            }
            Uri uri = Uri.parse(getUriPrefix() + StringHelper.decodeValue("") + values[1]);
            Log.e(StringHelper.decodeValue(""), String.valueOf(uri));
            DocumentFile parent =  DocumentFile.fromTreeUri(activity, uri);

            for(int i=2;i<values.length;i++){
                if(values[i].equals(""))
                    continue;
                DocumentFile curDir = findSubDirectory(parent, values[i]);
                if(curDir==null)
                {
                    parent = parent.createDirectory(values[i]);
                }else{
                    parent = curDir;
                }
            }

            DocumentFile excelFile = null;
            if(hasChild(parent, fileName)){
                excelFile = parent.findFile(fileName);
            }else{
                excelFile = parent.createFile(fileType, fileName);
            }
            OutputStream ostream = activity.getContentResolver().openOutputStream(excelFile.getUri());
            // writeBytes both writes and closes the stream, so nothing here needs to close it.
            return writeBytes(data, ostream);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public byte[] readFile(String dstPath, String fileName)
    {
        byte[] data = null;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        InputStream inStream = null;
        try{
            String[] values  =  dstPath.split(StringHelper.decodeValue(""));
            if(values.length<2){
                return null;
            }
            Uri uri = Uri.parse(getUriPrefix() + StringHelper.decodeValue("") + values[1]);
            Log.e(StringHelper.decodeValue(""), String.valueOf(uri));
            DocumentFile parent =  DocumentFile.fromTreeUri(activity, uri);

            for(int i=2;i<values.length;i++){
                if(values[i].equals(""))
                    continue;
                // Reading never creates folders. A missing folder makes parent null and later
                // calls throw, so the method returns null.
                parent = findSubDirectory(parent, values[i]);
            }

            DocumentFile excelFile = null;
            excelFile = parent.findFile(fileName);
            inStream = activity.getContentResolver().openInputStream(excelFile.getUri());

            byte[] buffer = new byte[1024];

            int len;
            len = inStream.read(buffer);

            // An empty file returns null rather than an empty array, so callers cannot tell it
            // apart from a missing file.
            if(len==-1){
                inStream.close();
                return null;
            }

            // do-while writes the chunk already read by the probe above before reading further.
            do {
                outStream.write(buffer, 0, len);
            } while ((len = inStream.read(buffer))!=-1);
            inStream.close();
            outStream.close();
            data = outStream.toByteArray();
            return data;
        }catch (Exception e){
            e.printStackTrace();
            if(inStream!=null){
                try {
                    inStream.close();
                    outStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Takes ownership of ostream and closes it on both success and failure; the caller must not
     * reuse it.
     */
    public final boolean writeBytes(byte[] bytes, OutputStream ostream)
    {
        try {
            ostream.write(bytes, 0, bytes.length);
            ostream.close();
            return true;
        }catch (IOException e){
            e.printStackTrace();
            try {
                ostream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    public final boolean hasChild(DocumentFile dir, String name)
    {
        try{
            DocumentFile file  = dir.findFile(name);
            // findFile returns null when no child has that name; the resulting exception is
            // caught, so absence reads as false.
            return file.exists();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the first child whose name matches and that is a directory; a file with the same
     * name is passed over. A null parent gives null, which lets path walks carry a missing root
     * through.
     */
    public final DocumentFile findSubDirectory(DocumentFile parent, String subDirName){
        if(parent==null){
            return null;
        }
        try{
            DocumentFile[] childs = parent.listFiles();
            for(int i=0;i<childs.length;i++){
                if(childs[i].getName().equals(subDirName) && childs[i].isDirectory()){
                    DocumentFile res = childs[i];
                    Log.e(StringHelper.decodeValue(""), String.valueOf(res));
                    return res;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static String getUriPrefix() {
        String uriPrefix;
        // Devices on API 33 (TIRAMISU) and above get one prefix and older devices the other; every
        // path-based method except copyAssetToDocument uses it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            uriPrefix = StringHelper.decodeValue("");
        }else{
            uriPrefix = StringHelper.decodeValue("");
        }
        return uriPrefix;
    }
}

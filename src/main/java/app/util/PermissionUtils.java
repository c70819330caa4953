package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permissions the tools need: a runtime permission asked of Android ({@link #checkAndRequest}),
 * and access to one game's data folder (Android/data/&lt;package&gt;): on Android 11 and later a
 * document-tree grant the user gives in the system folder picker, before that the storage permission.
 */
public class PermissionUtils {

    private static final int REQUEST_FOLDER = 0x4644;
    private static final String EXTERNAL_STORAGE_DOCUMENTS = "com.android.externalstorage.documents";

    private final Context context;
    private final String packageName;

    public PermissionUtils(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /** True when the permission is granted; otherwise asks Android for it and answers false. */
    public static boolean checkAndRequest(Context context, int requestCode, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
        return false;
    }

    /** Asks the user for the game's data folder; the answer comes back through {@link #onActivityResult}. */
    public void request() {
        Activity activity = (Activity) context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                    DocumentsContract.buildDocumentUri(EXTERNAL_STORAGE_DOCUMENTS, folderDocumentId()));
            activity.startActivityForResult(intent, REQUEST_FOLDER);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_FOLDER);
        }
    }

    /**
     * Whether the app may use the game's data folder, where the game resource {@code resource}
     * (one of the preset buttons) goes; access is granted per folder, not per resource.
     */
    public boolean isResourceGranted(int resource) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
        String folder = folderDocumentId();
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (!permission.isReadPermission() || !permission.isWritePermission()) {
                continue;
            }
            String granted;
            try {
                granted = DocumentsContract.getTreeDocumentId(permission.getUri());
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (folder.equals(granted) || folder.startsWith(granted + "/")) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the folder the user picked after {@link #request()}; other results are left alone. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FOLDER || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri tree = data.getData();
        try {
            activity.getContentResolver().takePersistableUriPermission(tree,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private String folderDocumentId() {
        return "primary:Android/data/" + packageName;
    }
}

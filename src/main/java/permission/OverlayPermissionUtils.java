/*
 * Requests permissions by adding an invisible fragment to the activity, which works through them
 * once it resumes. From Android M on, overlay and write-settings go one at a time to their own
 * settings screens. All other permissions go together to the system dialog. Afterwards each
 * permission is checked again, and the callback learns which are granted and which are denied.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for permissions: runtime permissions through the system dialog, the overlay
 * permission (SYSTEM_ALERT_WINDOW) and WRITE_SETTINGS through their settings screens.
 * <pre>OverlayPermissionUtils.with(activity).permission(p).request(callback)</pre>
 */
public final class OverlayPermissionUtils {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private OverlayPermissionUtils(Context context) {
        this.context = context;
    }

    public static OverlayPermissionUtils with(Context context) {
        return new OverlayPermissionUtils(context);
    }

    public OverlayPermissionUtils permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /** Asks for the permissions added so far; the answer goes to {@code callback}. */
    public void request(PermissionCallback callback) {
        // Throws ClassCastException if the context is not a FragmentActivity.
        FragmentActivity activity = (FragmentActivity) context;
        RequestFragment fragment = new RequestFragment();
        // A copy, so permissions added to this builder later do not change a request already
        // started.
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        // The fragment has no view or tag; commitAllowingStateLoss lets the commit go through even
        // after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            // Before Android M these two are granted at install, so they count as granted.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the settings screen where the user can grant {@code permissions} by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = null;
        // A permission gets its own screen only when it is the only one; in any other case, the
        // app's details page opens.
        if (permissions.size() == 1) {
            intent = settingsIntent(context, permissions.get(0));
        }
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(context));
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The settings screen of a permission granted there rather than in the system dialog, or null. */
    private static Intent settingsIntent(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri(context));
        }
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri(context));
        }
        return null;
    }

    private static Uri packageUri(Context context) {
        return Uri.fromParts("package", context.getPackageName(), null);
    }

    /** Invisible fragment that runs one request and receives Android's answers. */
    public static final class RequestFragment extends Fragment {

        /**
         * One code for both the settings screens and the system dialog; results with any other
         * code are ignored.
         */
        private static final int REQUEST_CODE = 0x4f50;

        List<String> permissions;
        PermissionCallback callback;
        /**
         * Settings screens already opened for this request, so each opens at most once, even when
         * the user returns without granting.
         */
        private final List<String> askedInSettings = new ArrayList<>();
        /**
         * Makes onResume start the flow on the first resume only, not again after returning from a
         * settings screen or the dialog.
         */
        private boolean started;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated by the system without its request: nothing to answer
                finish(false);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!started && permissions != null) {
                started = true;
                next();
            }
        }

        /** Opens the next settings screen still needed, else the system dialog, else answers. */
        private void next() {
            // Example on M or later with overlay and camera both missing: the first pass opens the
            // overlay screen and returns; on coming back overlay is skipped as already asked, and
            // camera goes to the system dialog, whose answer ends the request.
            List<String> runtime = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(requireContext(), permission)) {
                    continue;
                }
                Intent intent = settingsIntent(requireContext(), permission);
                if (intent == null) {
                    runtime.add(permission);
                } else if (!askedInSettings.contains(permission)) {
                    askedInSettings.add(permission);
                    try {
                        startActivityForResult(intent, REQUEST_CODE);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // The loop goes on; this permission is already marked as asked, so it is
                        // neither retried nor sent to the dialog.
                        e.printStackTrace();
                    }
                }
            }
            // Nothing left for the dialog: the settings screens are done or everything is granted.
            if (runtime.isEmpty()) {
                finish(true);
            } else {
                requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE) {
                next();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            super.onRequestPermissionsResult(requestCode, asked, results);
            if (requestCode == REQUEST_CODE) {
                // The grant results are not read; finish checks each permission again instead.
                finish(true);
            }
        }

        private void finish(boolean answer) {
            if (answer) {
                List<String> granted = new ArrayList<>();
                List<String> denied = new ArrayList<>();
                // Set when a dialog-path permission is denied and
                // shouldShowRequestPermissionRationale is false; settings-screen permissions never
                // set it.
                boolean never = false;
                for (String permission : permissions) {
                    if (isGranted(requireContext(), permission)) {
                        granted.add(permission);
                    } else {
                        denied.add(permission);
                        if (settingsIntent(requireContext(), permission) == null
                                && !shouldShowRequestPermissionRationale(permission)) {
                            never = true;
                        }
                    }
                }
                // Both callbacks can fire for one request, onGranted first; with nothing denied
                // only onGranted runs, with all true.
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    callback.onDenied(denied, never);
                }
            }
            // Removes itself in both cases, including the recreated one from onCreate.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

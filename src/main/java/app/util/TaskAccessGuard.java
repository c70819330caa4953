package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.taltedex.toolbox.databinding.DialogTaskBinding;

import app.strings.StringHelper;

/**
 * The task gate in front of the member tools. It grants only what the server recorded:
 * the answer MainActivity.isTask() stores, or the task-done flag WebBridge.js_rw() stores under
 * the task id the splash saved. Anything else (no answer recorded, an empty one, another value)
 * shows dialog_task and answers false.
 */
public class TaskAccessGuard {

    private static final String BROWSER = "com.taltedex.toolbox.activity.BrowserJsActivity";

    private final SharedPreferences prefs;

    public TaskAccessGuard(Context context) {
        // the preferences MainActivity.sp, MainHomeActivity.sp and WebBridge.prefs write
        prefs = context.getSharedPreferences(StringHelper.decodeValue(""), Context.MODE_PRIVATE);
    }

    public boolean checkAccess(Context context) {
        // MainActivity.isTask(): the server's answer for this user
        if (recorded(prefs.getString(StringHelper.decodeValue(""), null), StringHelper.decodeValue(""))) {
            return true;
        }
        // WebBridge.js_rw(): the task done, kept under the task id (rw_id) the splash stored
        String taskId = prefs.getString(StringHelper.decodeValue(""), null);
        if (taskId != null && recorded(prefs.getString(StringHelper.decodeValue("") + taskId, null), StringHelper.decodeValue(""))) {
            return true;
        }
        showTaskDialog(context);
        return false;
    }

    /** A grant is a stored, non-empty value equal to the one that grants; nothing stored grants nothing. */
    private static boolean recorded(String stored, String granting) {
        return stored != null && !stored.isEmpty() && stored.equals(granting);
    }

    private void showTaskDialog(Context context) {
        DialogTaskBinding binding = DialogTaskBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(binding.getRoot()).create();
        binding.button1.setOnClickListener(v -> dialog.dismiss());
        binding.button2.setOnClickListener(v -> {
            dialog.dismiss();
            // the task page, in the browser whose JS bridge (WebBridge.js_rw) marks the task done
            Intent intent = new Intent();
            intent.setClassName(context, BROWSER);
            intent.putExtra(StringHelper.decodeValue(""), prefs.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
        binding.button3.setOnClickListener(v -> {
            dialog.dismiss();
            checkAccess(context);
        });
        dialog.show();
    }
}

/*
 * Forwards the data URI of the launching intent to another activity chosen by a fixed action and
 * MIME type, then closes this task's activities. Nothing happens when the intent carries no data,
 * and any exception is only printed. openFileNew is a variant that adds a category and sets flags
 * instead of adding them.
 */
package com.taltedex.toolbox.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taltedex.toolbox.databinding.ActivityApk1Binding;

import app.strings.StringHelper;

public class Apk1Activity extends AppCompatActivity {
    private static final String TAG = StringHelper.decodeValue("");
    private ActivityApk1Binding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityApk1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().getData() != null) {
            installApks(this, getIntent().getData());
        }
    }

    private void installApks(Context context, Uri mApkFile) {
        try {
            // Grants read access on the URI to this app's own package before passing it on.
            context.grantUriPermission(context.getPackageName(), mApkFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent install = new Intent(StringHelper.decodeValue(""));
            final String type = StringHelper.decodeValue("");
            install.setDataAndType(mApkFile, type);
            // The read flag lets the receiving activity open the URI, and NEW_TASK starts it in
            // its own task.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
            // Closes this activity and those below it with the same affinity, so nothing of this
            // screen stays behind after the hand-off.
            finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFileNew(Context context, Uri mApkFile) {
        try {
            context.grantUriPermission(context.getPackageName(), mApkFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent installIntent = new Intent(StringHelper.decodeValue(""));
            installIntent.addCategory(StringHelper.decodeValue(""));
            // setFlags replaces all flags, so this intent carries only NEW_TASK and no read grant
            // of its own.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final String type = StringHelper.decodeValue("");
            installIntent.setDataAndType(mApkFile, type);
            context.startActivity(installIntent);
            finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Copies a bundled database asset to external storage unless a private preference flag says it was
 * copied and the file still exists, then converts the user's text one character at a time.
 * Pressing the FAB starts a background thread that looks up each character through WordDao and
 * joins the results with a number of spaces read from the default preferences, then posts the
 * string to the text view on the UI thread. WordDao opens a database file under SD_PATH through
 * DatabaseHelper, which creates no tables, so lookups depend on the copied file. The copy button
 * puts the shown result on the clipboard.
 */
package com.taltedex.toolbox.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivitySplitWordBinding;
import com.ztaxx.ztaxx.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import dialog.DialogHelper;
import app.strings.StringHelper;

public class SplitWordActivity extends BaseActivity<ActivitySplitWordBinding> {

    /**
     * Asset name; it is both copied from assets and used with SD_PATH to check that the copy
     * exists.
     */
    public static final String DB_NAME = StringHelper.decodeValue("");

    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + StringHelper.decodeValue("");

    /**
     * Private preference file holding only the copy-done flag under KEY.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Default app preferences, read for the number of spaces placed after each converted
     * character.
     */
    private SharedPreferences preferences;

    private final String KEY = StringHelper.decodeValue("");
    /**
     * Latest lookup thread; each FAB press assigns a new one.
     */
    private Thread thread;

    @Override
    public void initActivity(Bundle savedInstanceState) {

        // System bars get dark status icons and app colors, and the content fits below them; init
        // applies the settings.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.statusBarColor(R.color.appbarColor);
        bar.navigationBarColor(R.color.backgroundColor);
        bar.fitsSystemWindows(true);
        bar.init();

        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);

        // setSupportActionBar just above supplies the action bar that requireNonNull checks for.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());

        sharedPreferences = getSharedPreferences(StringHelper.decodeValue(""), MODE_PRIVATE);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        //根据sharedPreferences和文件是否存在判断是否需要复制数据库
        if (!sharedPreferences.getBoolean(KEY, false) || !new File(SD_PATH + DB_NAME).exists()) {
            // The copy runs again if the flag is unset or the file is missing, so a deleted file
            // is restored on the next launch; copyAsset reports no failure, so the flag is set
            // even when copying did not succeed.
            FileCopier.copyAsset(this, DB_NAME, SD_PATH);
            sharedPreferences.edit().putBoolean(KEY, true).apply();
        }

        binding.textInputLayout.setHelperText(StringHelper.decodeValue(""));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears the error shown for empty input.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.fab.setOnClickListener(v -> {
            // isEmpty is true for null or zero-length text.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                // Animates the result card appearing.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.card.setVisibility(View.VISIBLE);

                try {
                    // The text is copied to an array on the UI thread, so the worker thread never
                    // reads the view.
                    char[] source = String.valueOf(binding.textInputEditText.getText()).toCharArray();

                    thread = new Thread(() -> {
                        SplitWordActivity.WordDao sqLiteDAO = new SplitWordActivity.WordDao(this);
                        StringBuilder sb = new StringBuilder();
                        // The count is read on each press, so a changed setting applies to the
                        // next conversion. With n = 2, input "ab" gives translate("a") + two
                        // spaces + translate("b") + two spaces. Zero or a negative n adds no
                        // spaces.
                        int n = Integer.parseInt(preferences.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
                        // Each char is one UTF-16 unit, so a character outside the BMP is looked
                        // up as two separate halves.
                        for (char c : source) {
                            String temp = sqLiteDAO.translate(String.valueOf(c));
                            sb.append(temp);
                            for (int i = 0; i < n; i++) {
                                sb.append(" ");
                            }
                        }
                        // The view is updated only on the UI thread.
                        runOnUiThread(() -> binding.textView.setText(sb.toString()));
                    });
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.copy.setOnClickListener(v -> {
            // The system service returned for that name is cast to ClipboardManager.
            ClipboardManager systemService = (ClipboardManager) v.getContext()
                    .getSystemService(StringHelper.decodeValue(""));
            ClipData plainText = ClipData.newPlainText(StringHelper.decodeValue(""), binding.textView.getText().toString());
            systemService.setPrimaryClip(plainText);
            // Confirms the copy to the user.
            DialogHelper.success(this, StringHelper.decodeValue(""), 0, true).show();
        });
    }

    public static class WordDao {
        public DatabaseHelper dbHelper;

        public WordDao(Context context) {
            dbHelper = new DatabaseHelper(context, SD_PATH + StringHelper.decodeValue(""), null, 1);
        }

        /**
         * Runs a parameterized query with the character as its only argument and reads one column
         * from the first row. If there is no row, or the value is null, it returns the input
         * unchanged. For example, an unknown "x" gives "x". The database is opened and closed on
         * every call. The Range lint is suppressed because getColumnIndex can return -1.
         */
        @SuppressLint("Range")
        public String translate(String search) {
            String chai = null;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(StringHelper.decodeValue(""), new String[]{search.toString()});
            if (cursor.moveToFirst()) {
                chai = cursor.getString(cursor.getColumnIndex(StringHelper.decodeValue("")));
            }
            cursor.close();
            // Closing here means the next translate call reopens the file through
            // getReadableDatabase.
            db.close();
            if (chai == null) {
                return search;
            } else {
                return chai;
            }
        }
    }

    /**
     * Version 1 with empty hooks, so the file at the given path is used as it is.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static class FileCopier {
        /**
         * Creates the outputPath directories, then streams the asset named by path into a file
         * under outputPath and overwrites any existing copy. IOExceptions are logged and not
         * thrown. Each stream is closed in its own try, so a failure closing one still closes the
         * other.
         */
        public static void copyAsset(Context context, String path, String outputPath) {
            File file = new File(outputPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(outputPath + StringHelper.decodeValue(""));

            AssetManager assets = context.getAssets();
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                bis = new BufferedInputStream(assets.open(path));
                bos = new BufferedOutputStream(new FileOutputStream(file));
                int i;
                byte[] temp = new byte[1024];
                // read returns -1 at the end, and only i bytes are written because the last chunk
                // can be short: a 2500-byte asset is written as 1024, 1024 and 452 bytes.
                while ((i = bis.read(temp)) != -1) {
                    bos.write(temp, 0, i);
                    // Flushes after every chunk rather than only at close.
                    bos.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

/*
 * Gives JavaScript in a web page, through @JavascriptInterface methods, ways to show dialogs, read
 * and write one SharedPreferences file, open URLs and activities, copy text, and check, start,
 * install or uninstall apps. The constructor must run before any method that uses prefs, because
 * that is where the static field is assigned. The file methods build a path under
 * FilePathResolver's root, stop if isWithin finds it outside that root, and then either act on an
 * existing file or send an HTTP request. Each HTTP request shows a loading dialog that both
 * callbacks dismiss through AppUtils.loadingDialog.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.taltedex.toolbox.activity.SniffingActivity;
import com.just.agentweb.AgentWeb;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import app.strings.StringHelper;

import ime.InputMethodUtils;

import http.HttpClient;

import dialog.DialogHelper;
import util.AppUtils;

import network.HttpCall;

import callback.ResponseCallback;

import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBridge {

    public static final String TAG = StringHelper.decodeValue("");
    public final Context context;
    /**
     * Static, so every new WebBridge replaces it with the file its own constructor opened, and the
     * latest instance's file is shared by all.
     */
    public static SharedPreferences prefs;
    public final Activity activity;

    public WebBridge(Activity activity, AgentWeb agentWeb) {
        Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        this.activity = activity;
        this.context = activity;
        prefs = activity.getSharedPreferences(StringHelper.decodeValue(""), Context.MODE_PRIVATE);
        Log.e("", activity.getPackageName());
    }

    @JavascriptInterface
    public String getAndroid(String name) {
        // Shows an info dialog and logs name, then returns the same decoded string whatever name
        // is.
        DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
        System.out.println(StringHelper.decodeValue(""));
        Log.e(StringHelper.decodeValue(""), name);
        return StringHelper.decodeValue("");
    }

    @JavascriptInterface
    public void js_Toasty(String message, String type) {
        // The five labels are checked in order and the first match picks the dialog style. Any
        // other type falls back to an info dialog. A null type throws NullPointerException at the
        // first equals.
        if (type.equals(StringHelper.decodeValue(""))) {
            DialogHelper.normal(context, message).show();
        } else if (type.equals(StringHelper.decodeValue(""))) {
            DialogHelper.success(context, message, 0, true).show();
        } else if (type.equals(StringHelper.decodeValue(""))) {
            DialogHelper.info(context, message, 0, true).show();
        } else if (type.equals(StringHelper.decodeValue(""))) {
            DialogHelper.error(context, message, 0, true).show();
        } else if (type.equals(StringHelper.decodeValue(""))) {
            DialogHelper.warning(context, message, 0, true).show();
        } else {
            DialogHelper.info(context, message, 0, true).show();
        }
    }

    @JavascriptInterface
    public String js_rw(String packageName) {
        // A null package name skips the install check. A missing app gets an alert and an early
        // return, before prefs or the activity are touched.
        if (packageName != null) {
            boolean isInstalled = AppUtils.isInstalled(context, packageName);
            if (!isInstalled) {
                new AlertDialog.Builder(context)
                        .setTitle(StringHelper.decodeValue(""))
                        .setMessage(StringHelper.decodeValue(""))
                        .setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss())
                        .show();
                return StringHelper.decodeValue("");
            }
        }

        // Reads an id, or the default when none is stored, then writes a value under a key made
        // from a fixed prefix plus that id, so each id gets its own entry. The activity is
        // finished afterwards.
        String rw_id = prefs.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        prefs.edit().putString(StringHelper.decodeValue("") + rw_id, StringHelper.decodeValue("")).apply();
        DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
        activity.finish();
        return StringHelper.decodeValue("");
    }

    @JavascriptInterface
    public String js_browser(String url, String message) {
        // message selects between a view intent carrying url as its data and SniffingActivity
        // receiving url as an extra. Any other message starts nothing. A null message throws.
        if (message.equals(StringHelper.decodeValue(""))) {
            Intent intent = new Intent();
            intent.setAction(StringHelper.decodeValue(""));
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);

        } else if (message.equals(StringHelper.decodeValue(""))) {
            Intent intent = new Intent();
            intent.putExtra(StringHelper.decodeValue(""), url);
            intent.setClass(activity, SniffingActivity.class);
            activity.startActivity(intent);
        }
        return StringHelper.decodeValue("");
    }

    @JavascriptInterface
    public String js_copy(String str) {
        // The service looked up by name is cast to ClipboardManager, and the text is placed as a
        // labelled plain-text clip.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(StringHelper.decodeValue(""));

        ClipData mClipData = ClipData.newPlainText(StringHelper.decodeValue(""), str);
        cm.setPrimaryClip(mClipData);
        return StringHelper.decodeValue("");
    }

    @JavascriptInterface
    public String end() {
        activity.finish();
        return StringHelper.decodeValue("");
    }

    @JavascriptInterface
    public String ends() {
        Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        return StringHelper.decodeValue("");
    }

    @JavascriptInterface
    public String r1() {
        // Stores a timestamp one day from now (in seconds), then closes the page
        long timestamp = new Date().getTime() / 1000;
        // 86400 is 24 × 60 × 60. Dividing getTime by 1000 drops the milliseconds, so at 1,000,000
        // seconds the stored string is "1086400".
        long oneDayInSeconds = 86400;
        prefs.edit().putString(StringHelper.decodeValue(""), String.valueOf(timestamp + oneDayInSeconds)).apply();
        Log.e(StringHelper.decodeValue(""), String.valueOf(timestamp + oneDayInSeconds));
        activity.finish();
        return StringHelper.decodeValue("");
    }

    @JavascriptInterface
    public boolean jsGoH5(String h5) {
        Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue("") + h5);
        // Returns true once startActivity returns. If no activity handles the intent, the
        // exception propagates instead of a false result.
        context.startActivity(new Intent(StringHelper.decodeValue(""), Uri.parse(h5)));
        return true;
    }

    @JavascriptInterface
    public void inSubmit(String updTime) {
        Log.e(TAG, StringHelper.decodeValue("") + updTime);
        // The key is a prefix plus updTime, and the value stored is updTime itself. With updTime
        // "123", the first call writes "123" under prefix+"123". A second call reads "123" back,
        // finds it equal and writes nothing.
        String vip_time = prefs.getString(StringHelper.decodeValue("") + updTime, StringHelper.decodeValue(""));
        if (!vip_time.equals(updTime)) {
            Log.e(TAG, StringHelper.decodeValue("") + updTime);
            prefs.edit().putString(StringHelper.decodeValue("") + updTime, updTime).apply();
        }
    }

    @JavascriptInterface
    public String getUid() {
        // Returns the stored id string, or the decoded default when none is stored.
        return prefs.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
    }

    @JavascriptInterface
    public String getAid() {
        // Delegates entirely to SessionUrlBuilder.generate with a fixed argument.
        return SessionUrlBuilder.generate(StringHelper.decodeValue(""));
    }

    @JavascriptInterface
    public String getVersions() {
        return StringHelper.decodeValue("");
    }

    @JavascriptInterface
    public boolean isPackageName(String packageName) {

        return AppUtils.isInstalled(context, packageName);
    }

    @JavascriptInterface
    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public void jsDownloadOppoTheme(String name, String name_id) {
        // The name is appended as plain text, so any ".." parts are resolved only when isWithin
        // canonicalizes both paths. A path that leaves the root ends the method silently.
        String path = FilePathResolver.getRootPath().concat(StringHelper.decodeValue("") + name);
        if (!isWithin(new File(FilePathResolver.getRootPath()), new File(path))) {
            return;
        }
        if (FilePathResolver.fileExists(path)) {
            Log.e(StringHelper.decodeValue(""), path);
            DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            String theTHeme = StringHelper.decodeValue("") + name;
            Intent intent = new Intent();
            // The target component and action differ before and after API 28
            String packageName;
            String action;
            if (Build.VERSION.SDK_INT < 28) {
                packageName = StringHelper.decodeValue("");
                action = StringHelper.decodeValue("");
            } else {
                packageName = StringHelper.decodeValue("");
                action = StringHelper.decodeValue("");
            }
            // Both API branches use the same class name and differ only in package and action. The
            // extras pass two false flags and the resolved file path.
            intent.setComponent(new ComponentName(packageName, StringHelper.decodeValue("")));
            intent.setAction(action);
            intent.putExtra(StringHelper.decodeValue(""), false);
            intent.putExtra(StringHelper.decodeValue(""), false);
            intent.putExtra(StringHelper.decodeValue(""), path);
            context.startActivity(intent);
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> {

            });
        }
    }

    @JavascriptInterface
    public String isKeyboard(String vale) {
        // The argument is ignored. The result is the package of the input method currently in use.
        String currentKeyboard = InputMethodUtils.getCurrentInputMethodPackage(context);
        return currentKeyboard;
    }

    @JavascriptInterface
    public boolean startAPP(String appName) {
        return AppUtils.startApp(context, appName);
    }

    @JavascriptInterface
    public void js_download_lan(String name, String url) {
        // Same root prefix and isWithin guard as jsDownloadOppoTheme, so a name that escapes the
        // root does nothing.
        String path = FilePathResolver.getRootPath().concat(StringHelper.decodeValue("") + name);
        if (!isWithin(new File(FilePathResolver.getRootPath()), new File(path))) {
            return;
        }
        // For an existing file, a media scan broadcast is sent for its file URI, and installApk
        // runs when the name contains a marker. The early return means no request is sent.
        if (FilePathResolver.fileExists(path)) {
            Intent mediaScanIntent = new Intent(StringHelper.decodeValue(""));
            Uri contentUri = Uri.fromFile(new File(path));
            mediaScanIntent.setData(contentUri);
            ((Activity) context).sendBroadcast(mediaScanIntent);
            if (name.contains(StringHelper.decodeValue(""))) {
                // installApk receives only the name and rebuilds the path from the root and its
                // own prefix, so it finds this file only when that prefix matches the one used
                // above.
                installApk((Activity) context, name);
            }
            return;
        }
        // Shown before the request. onError and handleResponse each dismiss it before anything
        // else.
        AppUtils.showLoadingDialog(context);
        HttpClient.get()
                .url(StringHelper.decodeValue("") + url)
                .build()
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(String data, int id) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(HttpCall call, Exception e, int id) {
                        AppUtils.loadingDialog.dismiss();
                        DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();
                    }

                    // The nested object is re-parsed from the string form of its field, so it
                    // works whether the field holds an object or a JSON string. It is read before
                    // code, so a reply without it fails in the catch even when code is not 200. A
                    // code of 404 shows the error dialog and returns. A code of 200 only logs the
                    // name and writes no file.
                    public void handleResponse(String result) {
                        Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue("") + result);
                        AppUtils.loadingDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONObject data = new JSONObject(String.valueOf(json.get(StringHelper.decodeValue(""))));
                            String msg = String.valueOf(data.get(StringHelper.decodeValue("")));
                            int code = json.getInt(StringHelper.decodeValue(""));
                            if (code != 200) {
                                DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();
                                return;
                            }

                            Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue("") + name);
                        } catch (JSONException | JsonSyntaxException e) {
                            e.printStackTrace();
                            DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();
                        }
                    }
                });
        // Written right after enqueue is called, not after a response.
        Log.e(TAG, StringHelper.decodeValue(""));
    }

    @JavascriptInterface
    public void js_download_lan_mini(String name, String url) {
        // Follows js_download_lan with three differences: the resolved path is logged first, an
        // existing file also gets an info dialog, and if/else replaces the early return.
        String path = FilePathResolver.getRootPath().concat(StringHelper.decodeValue("") + name);
        if (!isWithin(new File(FilePathResolver.getRootPath()), new File(path))) {
            return;
        }
        Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue("") + path);
        if (FilePathResolver.fileExists(path)) {
            DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            Intent mediaScanIntent = new Intent(StringHelper.decodeValue(""));
            Uri contentUri = Uri.fromFile(new File(path));
            mediaScanIntent.setData(contentUri);
            ((Activity) context).sendBroadcast(mediaScanIntent);
            if (name.contains(StringHelper.decodeValue(""))) {
                installApk((Activity) context, name);
            }

        } else {
            AppUtils.showLoadingDialog(context);
            HttpClient.get()
                    .url(StringHelper.decodeValue("") + url)
                    .build()
                    .enqueue(new ResponseCallback<String>() {
                        @Override
                        public void onResponse(String data, int id) {
                            handleResponse(data);
                        }

                        @Override
                        public void onError(HttpCall call, Exception e, int id) {
                            AppUtils.loadingDialog.dismiss();
                            DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();
                        }


                        public void handleResponse(String result) {
                            Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue("") + result);
                            AppUtils.loadingDialog.dismiss();
                            try {
                                JSONObject json = new JSONObject(result);
                                JSONObject data = new JSONObject(String.valueOf(json.get(StringHelper.decodeValue(""))));
                                String msg = String.valueOf(data.get(StringHelper.decodeValue("")));
                                int code = json.getInt(StringHelper.decodeValue(""));
                                if (code != 200) {
                                    DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();
                                    return;
                                }

                                Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue("") + name);
                            } catch (JSONException | JsonSyntaxException e) {
                                e.printStackTrace();
                                DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();
                            }
                        }
                    });
            Log.e(TAG, StringHelper.decodeValue(""));
        }
    }

    @JavascriptInterface
    public void uninstallApp(String packageName) {
        // The intent data is a fixed prefix joined to packageName and parsed as a URI.
        Intent intent = new Intent(StringHelper.decodeValue(""));
        intent.setData(Uri.parse(StringHelper.decodeValue("") + packageName));
        context.startActivity(intent);
    }

    // Opens the installer for a file in the public Downloads folder through the FileProvider
    public static void installApk(Context context, String file) {
        // Applies the same root and isWithin guard as the download methods, so a name that leaves
        // the root installs nothing.
        File downloads = new File(FilePathResolver.getRootPath());
        File filepath = new File(downloads, StringHelper.decodeValue("") + file);
        if (!isWithin(downloads, filepath)) {
            return;
        }
        Uri contentUri = FileProvider
                .getUriForFile(context, context.getPackageName() + StringHelper.decodeValue(""), filepath);
        Log.e(StringHelper.decodeValue(""), String.valueOf(contentUri));
        Intent install;
        // From API 30 only the data is set. Earlier versions set the data together with an
        // explicit type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            install = new Intent(StringHelper.decodeValue(""));
            install.setData(contentUri);
        } else {
            install = new Intent(StringHelper.decodeValue(""));
            install.setDataAndType(contentUri, StringHelper.decodeValue(""));
        }

        // Grants the receiving installer read access to the content URI, which it could not open
        // otherwise.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (context instanceof Activity) {
            ((Activity) context).startActivity(install);
        } else {

            // A non-Activity context has no task to start in, so FLAG_ACTIVITY_NEW_TASK is
            // required here.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }
    }

    /**
     * Canonical paths resolve "." and ".." parts and symlinks before comparing. The trailing
     * separator matters: with base "/data/dl", the prefix is "/data/dl/", so "/data/dlx/f" is
     * rejected instead of matching. The base itself also fails, because it lacks the separator. An
     * IOException counts as outside, so callers simply return.
     */
    private static boolean isWithin(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The URL comes from UrlChecker.buildUrl instead of a prefix plus argument. A code other than
     * 200 shows the error dialog without returning, and since nothing follows, a code of 200 only
     * dismisses the loading dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @JavascriptInterface
    public void js_ios_download_hua() {

        AppUtils.showLoadingDialog(context);
        HttpClient.get()
                .url(UrlChecker.buildUrl(StringHelper.decodeValue("")))
                .build()
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(String data, int id) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(HttpCall call, Exception e, int id) {
                        AppUtils.loadingDialog.dismiss();
                        DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();
                    }

                    public void handleResponse(String result) {
                        AppUtils.loadingDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONObject data = new JSONObject(String.valueOf(json.get(StringHelper.decodeValue(""))));
                            String msg = String.valueOf(data.get(StringHelper.decodeValue("")));
                            int code = json.getInt(StringHelper.decodeValue(""));
                            if (code != 200) {
                                DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();
                            }

                        } catch (JSONException | JsonSyntaxException e) {
                            e.printStackTrace();
                            DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();
                        }
                    }
                });
        Log.e(TAG, StringHelper.decodeValue(""));
    }

}

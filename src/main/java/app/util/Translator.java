/*
 * Translates text with a GET request to the address StringHelper.decodeValue gives, with the text
 * URL-encoded on the end. The answer is parsed as a map and one entry is handed to the callback;
 * errors are shown in a dialog instead.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import callback.ResponseCallback;
import dialog.DialogHelper;
import http.HttpClient;
import network.HttpCall;
import util.AppUtils;

import app.strings.StringHelper;

/** Sends a text to the translation server and hands the translated text back on the main thread. */
public class Translator {

    public interface TranslateCallback {
        void onTextResult(String result);
    }

    public static void translate(Context context, String text, TranslateCallback callback) {
        HttpClient.get().url(StringHelper.decodeValue("") + Uri.encode(text)).build().enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(String response, int id) {
                // String.valueOf turns a missing entry into the text "null" rather than passing
                // null to the callback.
                callback.onTextResult(String.valueOf(AppUtils.parseMap(response).get(StringHelper.decodeValue(""))));
            }

            @Override
            public void onError(HttpCall call, Exception e, int id) {
                DialogHelper.error(context, e.getMessage(), 0, true).show();
            }
        });
    }
}

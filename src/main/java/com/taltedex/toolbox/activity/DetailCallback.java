/*
 * Turns the body of a detail request into a message dialog. SearchCallback enqueues this callback
 * after the user confirms an option for a list entry, and the dialog appears on that callback's
 * activity. Both the success path and the error path close the shared loading dialog that was
 * opened before the request.
 */
package com.taltedex.toolbox.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import util.AppUtils;

import callback.ResponseCallback;
import network.HttpCall;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class DetailCallback extends ResponseCallback<String> {
    /**
     * Supplies the activity that hosts the detail dialog.
     */
    public final SearchCallback searchCallback;

    public DetailCallback(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public void onResponse(String response, int id) {
        this.showDetail(response);
    }

    @Override
    public void onError(HttpCall call, Exception e, int id) {
        AppUtils.loadingDialog.dismiss();
    }

    public void showDetail(String rv) {
        // Dismissed before parsing, so the spinner closes even when the body is not valid JSON.
        AppUtils.loadingDialog.dismiss();
        try {
            // When Gson parses into an Object-valued map, nested JSON objects come back as Gson's
            // own map type rather than HashMap.
            HashMap<String, Object> map = new Gson().fromJson(rv, new TypeToken<HashMap<String, Object>>() {}.getType());
            // Serialising the nested object and parsing it again turns its inner fields into a
            // HashMap.
            map = new Gson().fromJson(new Gson().toJson((map).get(StringHelper.decodeValue(""))),
                    new TypeToken<HashMap<String, Object>>() {}.getType());
            // The title is one inner field passed through String.valueOf. The message joins seven
            // more fields, each preceded by a decoded label, and ends with one more decoded label.
            AppUtils.showMessageDialog(this.searchCallback.activity,
                                      String.valueOf((map).get(StringHelper.decodeValue(""))),
                                      StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue("") + (map).get(StringHelper.decodeValue(""))
                                      + StringHelper.decodeValue(""));
        } catch (JsonSyntaxException e) {
            // On malformed JSON only a stack trace is printed and no dialog is shown.
            e.printStackTrace();
        }
    }
}

/*
 * Loads a list of entries into the inquiry activity's RecyclerView and lets the user request
 * details on one of them. SgameInquireActivity enqueues the list request with this callback.
 * showResults parses the JSON array and installs an adapter whose item listener holds this
 * callback and the same list. Tapping an entry opens a single-choice dialog, and confirming it
 * enqueues a detail request whose reply goes to DetailCallback. Whichever callback receives the
 * reply or the error closes the loading dialog shown before that request.
 */
package com.taltedex.toolbox.activity;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.taltedex.toolbox.adapter.SgameInquireAdapter;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import util.AppUtils;

import request.GetRequestBuilder;
import http.HttpClient;
import callback.ResponseCallback;
import network.HttpCall;

import listener.SgameInquireItemClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SearchCallback extends ResponseCallback<String> {
    /**
     * Gives DetailCallback and the choice dialog their context, and gives showResults the binding
     * that holds the list.
     */
    public final SgameInquireActivity activity;

    public SearchCallback(SgameInquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        this.showResults(response);
    }

    @Override
    public void onError(HttpCall call, Exception e, int id) {
        // On failure only the spinner is closed, and the list keeps whatever adapter it already
        // had.
        AppUtils.loadingDialog.dismiss();
    }

    public void showResults(String rv) {
        AppUtils.loadingDialog.dismiss();
        try {
            ArrayList<HashMap<String, Object>> listmap = new Gson().fromJson(rv,
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            // Starting a delayed transition before swapping the adapter lets AutoTransition
            // animate the resulting layout change.
            TransitionManager.beginDelayedTransition(this.activity.binding.rv, new AutoTransition());
            SgameInquireAdapter sgameInquireAdapter = new SgameInquireAdapter(this.activity, listmap);
            sgameInquireAdapter.setmOnItemClickListener(
                    new SgameInquireItemClickListener(this, listmap));
            this.activity.binding.rv.setAdapter(sgameInquireAdapter);
        } catch (JsonSyntaxException e) {
            // On malformed JSON the list is left unchanged and only a stack trace is printed.
            e.printStackTrace();
        }
    }

    private void showChoiceDialog(ArrayList listmap, int position) {
        final CharSequence[] items = {
            StringHelper.decodeValue(""), StringHelper.decodeValue("")
        };
        AlertDialog mDialog = new MaterialAlertDialogBuilder(this.activity)
                              .setPositiveButton(StringHelper.decodeValue(""),
                                  (dialog, which) -> this.onChoiceConfirmed(listmap, position, dialog)
                              )
                              .setNegativeButton(StringHelper.decodeValue(""), null)
                              .setSingleChoiceItems(items, 0, null)
                              .create();
        mDialog.setTitle(StringHelper.decodeValue(""));
        mDialog.show();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        // The division happens before the multiplication and truncates first. For example, a width
        // of 1085 px gives 108 * 9 = 972 px.
        params.width = screenWidth / 10 * 9;
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    // Requests the detail chosen in the dialog for the tapped entry.
    private void onChoiceConfirmed(ArrayList listmap, int position, DialogInterface dialog) {
        int checkedItemPosition = ((AlertDialog) dialog).getListView()
                                                         .getCheckedItemPosition();
        // getCheckedItemPosition returns -1 when nothing is checked, and then no request is sent.
        if (checkedItemPosition != -1) {
            if (checkedItemPosition == 0) {
                // With no network the dialog simply closes and no request is made.
                if (!AppUtils.isNetworkUnavailable()) {
                    AppUtils.showLoadingDialog(this.activity);
                    GetRequestBuilder requestBuilder = HttpClient.get();
                    // The URL joins a decoded prefix, a field of the tapped entry read under a
                    // decoded key, and a decoded suffix.
                    requestBuilder.url(StringHelper.decodeValue("")
                              + ((HashMap) listmap.get(position))
                                  .get(StringHelper.decodeValue("")) + StringHelper.decodeValue(""));
                    requestBuilder.build()
                              .enqueue(new DetailCallback(this));
                }
            }
            // Sends the same request as the first option and differs only in the decoded parts of
            // the URL.
            if (checkedItemPosition == 1) {
                if (!AppUtils.isNetworkUnavailable()) {
                    AppUtils.showLoadingDialog(this.activity);
                    GetRequestBuilder requestBuilder = HttpClient.get();
                    requestBuilder.url(StringHelper.decodeValue("")
                              + ((HashMap) listmap.get(position))
                                  .get(StringHelper.decodeValue("")) + StringHelper.decodeValue(""));
                    requestBuilder.build()
                              .enqueue(new DetailCallback(this));
                }
            }
        }
    }

    /**
     * A static entry point that lets code outside the class open the private dialog. The view
     * argument is not used.
     */
    public static void showChoiceDialogFrom(SearchCallback owner, ArrayList listmap, View view, int position) {
        owner.showChoiceDialog(listmap, position);
    }
}

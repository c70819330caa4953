/*
 * Handles the abbreviation lookup reply for AbbreviationActivity, and on error only closes the
 * loading dialog. On success showAbbreviations parses the body and rebuilds the activity's listmap
 * with one map per returned string. It then sets up a two-column staggered grid with an
 * AbbreviationAdapter. Item clicks come back through the static onItemClick, which copies the
 * tapped row by its position in that same listmap.
 */
package com.taltedex.toolbox.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.taltedex.toolbox.adapter.AbbreviationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import util.AppUtils;

import callback.ResponseCallback;

import dialog.DialogHelper;

import network.HttpCall;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import listener.AbbreviationItemClickListener;

public class AbbreviationResultCallback extends ResponseCallback<String> {
    private final AbbreviationActivity activity;

    public AbbreviationResultCallback(AbbreviationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String object, int id) {
        showAbbreviations(object);
    }

    @Override
    public void onError(HttpCall call, Exception e, int id) {
        AppUtils.loadingDialog.dismiss();
    }

    public void showAbbreviations(String response) {
        AppUtils.loadingDialog.dismiss();
        // Both collections are cleared before parsing, so each reply replaces earlier results
        // instead of adding to them.
        activity.map.clear();
        activity.listmap.clear();
        try {
            // The first and last characters of the body are dropped before parsing as a JSON
            // object, e.g. a 20-character body is parsed from index 1 up to 19; a body shorter
            // than 2 characters makes substring throw, which this catch does not handle.
            HashMap<String, Object> m = new Gson()
                    .fromJson(
                            response.substring(1, response.length() - 1),
                            new TypeToken<HashMap<String, Object>>() {
                            }.getType()
                    );
            // The value under one key is written back to JSON and read again as a list of strings,
            // turning Gson's generic list value into ArrayList<String>.
            ArrayList<String> l = new Gson()
                    .fromJson(
                            new Gson().toJson(m.get(StringHelper.decodeValue(""))),
                            new TypeToken<ArrayList<String>>() {
                            }.getType()
                    );
            String[] str = l.toArray(new String[0]);
            for (String s : str) {
                // A fresh map for each row; reusing one instance would leave every entry pointing
                // at the same map holding only the last string.
                activity.map = new HashMap<>();
                activity.map.put(StringHelper.decodeValue(""), s);
                activity.listmap.add(activity.map);
            }
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            activity.binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));//设置成网格样式
            AbbreviationAdapter abbreviationAdapter = new AbbreviationAdapter(activity, activity.listmap);
            // The listener keeps this callback so clicks reach copyToClipboard.
            abbreviationAdapter.setmOnItemClickListener(new AbbreviationItemClickListener(this));
            activity.binding.rv.setAdapter(abbreviationAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point so the listener can reach the private copy method through the owner it
     * holds.
     */
    public static void onItemClick(AbbreviationResultCallback owner, View view, int position) {
        owner.copyToClipboard(view, position);
    }

    /**
     * 复制到剪贴板
     *
     * @param v        视图
     * @param position 点击的位置
     */
    private void copyToClipboard(View v, int position) {
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(StringHelper.decodeValue(""));
        // position indexes listmap directly, so it must match the adapter's position for the same
        // list.
        ClipData clip = ClipData.newPlainText(StringHelper.decodeValue(""), String.valueOf(activity.listmap.get(position).get(StringHelper.decodeValue(""))));
        clipboard.setPrimaryClip(clip);
        //弹出提示
        DialogHelper.success(activity, StringHelper.decodeValue(""), 0, true).show();
    }
}

/*
 * Loads the wallpaper category list for WallpaperOneActivity and handles taps on its rows.
 * onSuccess parses the response into the activity's map and listmap fields and binds listmap to
 * the activity's RecyclerView through WallpaperOneAdapter. Taps reach handleItemClick, which opens
 * WallpapreTwoActivity with two values from the tapped row as extras. Both onSuccess and onFailure
 * dismiss the loading dialog that the activity shows before sending the request.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.taltedex.toolbox.adapter.WallpaperOneAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import util.AppUtils;
import app.util.RequestParams;

import listener.WallpaperOneItemClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dialog.DialogHelper;

public class WallpaperListCallback implements RequestParams.RequestCallback {

    /**
     * The activity whose package-private binding, map and listmap fields this callback reads and
     * writes, so both classes must stay in the same package.
     */
    public final WallpaperOneActivity activity;

    public WallpaperListCallback(WallpaperOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, String response, HashMap<String, Object> headers) {
        // Dismissing before parsing closes the dialog even when the JSON turns out to be
        // malformed.
        AppUtils.loadingDialog.dismiss();
        try {
            Gson parser = new Gson();
            // Parsing takes three steps: the whole response into map, then one nested object,
            // which replaces map, then an array inside that object into listmap. The toJson and
            // fromJson round trip turns Gson's generic nested value into the declared type.
            activity.map = parser.fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
            activity.map = parser.fromJson(parser.toJson(activity.map.get(StringHelper.decodeValue(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
            activity.listmap = parser.fromJson(parser.toJson(activity.map.get(StringHelper.decodeValue(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            WallpaperOneAdapter adapter = new WallpaperOneAdapter(activity, activity.listmap);
            // The listener is given this callback so a tap can be passed back into
            // handleItemClick.
            adapter.setmOnItemClickListener(new WallpaperOneItemClickListener(this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors are caught, and the list then keeps its earlier contents.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String tag, String error) {
        AppUtils.loadingDialog.dismiss();
        DialogHelper.error(activity, error, 0, true).show();
    }

    /**
     * position must be a valid index into listmap. Both values are cast to String, so each must be
     * a JSON string in the response.
     */
    private void openWallpaperDetail(int position) {
        Intent intent = new Intent();
        intent.setClass(activity, WallpapreTwoActivity.class);
        intent.putExtra(StringHelper.decodeValue(""), (String) activity.listmap.get(position).get(StringHelper.decodeValue("")));
        intent.putExtra(StringHelper.decodeValue(""), (String) activity.listmap.get(position).get(StringHelper.decodeValue("")));
        activity.startActivity(intent);
    }

    // Entry point for the adapter's item click listener.
    public static void handleItemClick(WallpaperListCallback callback, View view, int position) {
        callback.openWallpaperDetail(position);
    }
}

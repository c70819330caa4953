package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.taltedex.toolbox.adapter.WallpaperOneAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import o000o0o.oo000o_2;

import app.strings.StringHelper;

import util.AppUtils;
import app.util.RequestParams;

import listener.WallpaperOneItemClickListener;

import app.json.parser.Oooo0_2;
import app.json.parser.o0O0O00_2;

public class WallpaperListCallback implements RequestParams.RequestCallback {

    public final WallpaperOneActivity activity;

    public WallpaperListCallback(WallpaperOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, String response, HashMap<String, Object> headers) {
        AppUtils.loadingDialog.dismiss();
        try {
            Oooo0_2 parser = new Oooo0_2();
            activity.map = parser.OooO(response, new oo000o_2<HashMap<String, Object>>() {}.OooO0o0());
            activity.map = parser.OooO(parser.OooOOo0(activity.map.get(StringHelper.decodeValue(""))), new oo000o_2<HashMap<String, Object>>() {}.OooO0o0());
            activity.listmap = parser.OooO(parser.OooOOo0(activity.map.get(StringHelper.decodeValue(""))), new oo000o_2<ArrayList<HashMap<String, Object>>>() {}.OooO0o0());
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            WallpaperOneAdapter adapter = new WallpaperOneAdapter(activity, activity.listmap);
            adapter.setmOnItemClickListener(new WallpaperOneItemClickListener(this));
            activity.binding.rv.setAdapter(adapter);
        } catch (o0O0O00_2 e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String tag, String error) {
    }

    private void openWallpaperDetail(int position) {
        Intent intent = new Intent();
        intent.setClass(activity, WallpapreTwoActivity.class);
        intent.putExtra(StringHelper.decodeValue(""), (String) ((HashMap<String, Object>) activity.listmap.get(position)).get(StringHelper.decodeValue("")));
        intent.putExtra(StringHelper.decodeValue(""), (String) ((HashMap<String, Object>) activity.listmap.get(position)).get(StringHelper.decodeValue("")));
        activity.startActivity(intent);
    }

    // Entry point for the adapter's item click listener.
    public static void handleItemClick(WallpaperListCallback callback, View view, int position) {
        callback.openWallpaperDetail(position);
    }
}

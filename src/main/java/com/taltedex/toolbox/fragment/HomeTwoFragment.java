/*
 * Fills a home-screen fragment with the device brand, the Android release string and the app
 * edition label, then requests a tool list over HTTP and binds it to the rv list. onInitView does
 * the setup once the binding exists and starts BlackFunction. BlackFunction's callback parses the
 * JSON reply into listmap and hands it to a new ToolOneAdapter, whose item clicks go to a
 * HomeToolListener built on this fragment. The static preferences handle sp is reassigned on every
 * onInitView call, so a reader of that field sees the preferences opened by the latest view setup.
 */
package com.taltedex.toolbox.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.taltedex.toolbox.adapter.ToolOneAdapter;
import com.taltedex.toolbox.base.BaseFragment;
import com.taltedex.toolbox.databinding.FragmentHomeTwoBinding;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringHelper;

import app.listener.HomeToolListener;

import app.util.ConfigFileManager;
import app.util.TaskAccessGuard;
import app.util.DocumentTreeManager;
import util.AppUtils;

import http.HttpClient;

import callback.ResponseCallback;

import dialog.DialogHelper;

import network.HttpCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeTwoFragment extends BaseFragment<FragmentHomeTwoBinding> {
    private TaskAccessGuard toolUtils;
    private ConfigFileManager gameOptimizeUtils;
    public static SharedPreferences sp;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * listmap collects one three-entry map per element of the server's array and is the list the
     * adapter is built from.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private DocumentTreeManager dataTools;

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, FragmentHomeTwoBinding binding, FragmentActivity requireActivity) {
        dataTools = new DocumentTreeManager(getActivity(), 11);
        // Preferences are opened from the root view's context under a decoded file name in private
        // mode and stored in the static sp.
        sp = binding.getRoot().getContext().getSharedPreferences(StringHelper.decodeValue(""), Context.MODE_PRIVATE);
        toolUtils = new TaskAccessGuard(context);
        gameOptimizeUtils = new ConfigFileManager(context);
        // Brand and release are read straight from the platform's Build fields, for example a
        // release string such as 13, so these labels need no network.
        binding.androidManufacturer.setText(Build.BRAND);
        binding.androidSdk.setText(Build.VERSION.RELEASE);
        binding.androidPhone.setText(getString(R.string.app_edition));
        // Starts the asynchronous list request with a decoded endpoint path; onInitView returns
        // before any reply arrives.
        BlackFunction(StringHelper.decodeValue(""), null);
        inOnClickListener();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses Glide requests tied to this context while the fragment is stopped, so list images
        // stop loading once it leaves the screen.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }



    private void inOnClickListener() {
    }


    // Loads the tool list from the server and shows it in the list
    private void BlackFunction(String Interface, String Log) {
        // When AppUtils reports no network, nothing is requested and no error is shown; the list
        // keeps whatever it showed before.
        if (!AppUtils.isNetworkUnavailable()) {
            // The request URL is a decoded base address with the Interface path appended.
            HttpClient.get().url(StringHelper.decodeValue("") + Interface).build().enqueue(new ResponseCallback<String>() {
                @Override
                public void onError(HttpCall call, Exception e, int id) {
                    // A transport failure shows one error dialog and leaves the current list
                    // unchanged.
                    DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // Both collections are reset before parsing, so a repeated response
                        // replaces the rows instead of appending to them.
                        map.clear();
                        listmap.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        // The reply must carry a status field equal to a decoded success value;
                        // any other value takes the error-dialog branch.
                        if (jsonObject.getString(StringHelper.decodeValue("")).equals(StringHelper.decodeValue(""))) {
                            JSONArray jo = jsonObject.getJSONArray(StringHelper.decodeValue(""));
                            for (int i = 0; i < jo.length(); i++) {
                                // A fresh map per element is needed: reusing one instance would
                                // make every row in listmap point at the last element's values.
                                map = new HashMap<>();
                                JSONObject object = (JSONObject) jo.get(i);
                                // getString throws JSONException when an element lacks any of the
                                // three keys. That aborts the loop before the adapter is set,
                                // leaving listmap partly filled and the previous adapter on
                                // screen.
                                String tt = object.getString(StringHelper.decodeValue(""));
                                String image = object.getString(StringHelper.decodeValue(""));
                                String Web = object.getString(StringHelper.decodeValue(""));
                                map.put(StringHelper.decodeValue(""), tt);
                                map.put(StringHelper.decodeValue(""), image);
                                map.put(StringHelper.decodeValue(""), Web);
                                listmap.add(map);
                            }
                            // A new adapter is built on every successful response rather than
                            // updating an existing one.
                            ToolOneAdapter avatarOneAdapter = new ToolOneAdapter(context, listmap);
                            avatarOneAdapter.setmOnItemClickListener(new HomeToolListener(HomeTwoFragment.this));
                            // The delayed transition starts just before setAdapter, so the layout
                            // change caused by the new rows is animated.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.rv.setAdapter(avatarOneAdapter);

                        } else {
                            DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed to the log; the user sees no dialog in
                        // that case.
                        e.printStackTrace();
                    }
                }
            });
        }


    }


}

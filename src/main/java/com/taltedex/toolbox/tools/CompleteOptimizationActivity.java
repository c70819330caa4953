/*
 * Fetches a list of tool entries from a server and shows them as rows in a RecyclerView. onCreate
 * inflates the layout, opens a private SharedPreferences store into the static sp field, styles
 * the system bars and toolbar, then calls BlackFunction with an action string. BlackFunction
 * builds a GET URL from a stored base value plus a fixed segment plus that action and enqueues it.
 * The callback turns the JSON array into listmap, one HashMap per element, and hands it to a
 * ToolOneAdapter whose item clicks go to an OptimizationToolListener. sp must be assigned before
 * BlackFunction runs, because the URL is read from it.
 */
package com.taltedex.toolbox.tools;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.adapter.ToolOneAdapter;
import com.taltedex.toolbox.databinding.ActivityCompleteOptimizationBinding;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.strings.StringHelper;

import app.optimize.OptimizationToolListener;

import util.AppUtils;

import request.GetRequestBuilder;
import http.HttpClient;

import request.RequestBuilder;

import callback.ResponseCallback;

import dialog.DialogHelper;

import network.HttpCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompleteOptimizationActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares one reference; each onCreate reassigns it before the
     * request reads it.
     */
    public static SharedPreferences sp;
    private ActivityCompleteOptimizationBinding binding;
    /**
     * Only a working reference: the loop replaces it with a fresh HashMap for each array element.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows handed to the adapter; cleared at the start of each parsed response so rows from an
     * earlier response are not kept.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompleteOptimizationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must stay ahead of the BlackFunction call below, which builds its URL from this store.
        sp = binding.getRoot().getContext().getSharedPreferences(StringHelper.decodeValue(""), Activity.MODE_PRIVATE);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.navigationBarDarkIcon(true);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.init();

        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        // requireNonNull throws if setSupportActionBar did not install an action bar; the
        // unchecked getSupportActionBar call on the next line relies on it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        binding.rv.setItemViewCacheSize(1);
        BlackFunction(CompleteOptimizationActivity.this, StringHelper.decodeValue(""));

    }

    /**
     * Sends the request only when AppUtils.isNetworkUnavailable() returns false; otherwise it does
     * nothing and shows no message. activity is only used as the adapter's context.
     */
    private void BlackFunction(Activity activity, String action) {
        if (!AppUtils.isNetworkUnavailable()) {
            binding.rv.setVisibility(View.GONE);
            binding.loading.setVisibility(View.VISIBLE);
            RequestBuilder client = HttpClient.get();
            // URL is plain concatenation of the stored base (or the default when the key is
            // missing), a fixed segment and action, with no separator added.
            client.url(sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) + StringHelper.decodeValue("") + action);
            ((GetRequestBuilder) client).build().enqueue(new ResponseCallback<String>() {
                @Override
                public void onResponse(String response, int id) {
                    handleResponse(response);
                }

                @Override
                public void onError(HttpCall call, Exception e, int id) {
                    // Only the spinner is hidden here; the list stays GONE from the start of the
                    // request.
                    binding.loading.setVisibility(View.GONE);
                    DialogHelper.error(getApplicationContext(), StringHelper.decodeValue(""), 0, true).show();
                }

                // Reveals the list before parsing, so on a parse failure the list is visible but
                // keeps whatever adapter it already had (none on first load).
                public void handleResponse(String response) {
                    binding.rv.setVisibility(View.VISIBLE);
                    binding.loading.setVisibility(View.GONE);
                    try {
                        map.clear();
                        listmap.clear();
                        JSONObject object = new JSONObject(response);
                        String code = object.getString(StringHelper.decodeValue(""));
                        // The array is read only when the status field equals the expected value;
                        // any other value shows an error dialog instead.
                        if (code.equals(StringHelper.decodeValue(""))) {
                            JSONArray array = object.getJSONArray(StringHelper.decodeValue(""));
                            for (int i = 0; i < array.length(); i++) {
                                // A new map per element is needed; reusing one map would make
                                // every row in listmap point at the last element's values.
                                map = new HashMap<>();
                                JSONObject one = (JSONObject) array.get(i);
                                // getString throws JSONException when a key is missing, which
                                // aborts the whole loop, so one bad element means no adapter is
                                // set.
                                String name = one.getString(StringHelper.decodeValue(""));
                                String desc = one.getString(StringHelper.decodeValue(""));
                                String url = one.getString(StringHelper.decodeValue(""));
                                map.put(StringHelper.decodeValue(""), name);
                                map.put(StringHelper.decodeValue(""), desc);
                                map.put(StringHelper.decodeValue(""), url);
                                listmap.add(map);
                            }
                            ToolOneAdapter mAdapter = new ToolOneAdapter(activity, listmap);
                            mAdapter.setmOnItemClickListener(new OptimizationToolListener(CompleteOptimizationActivity.this));
                            // Starting the transition before setAdapter makes the layout change
                            // animate.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.rv.setAdapter(mAdapter);
                        } else {
                            DialogHelper.error(getApplicationContext(), StringHelper.decodeValue(""), 0, true).show();
                        }
                    } catch (JSONException e) {
                        // JSON errors are only logged; no dialog is shown.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

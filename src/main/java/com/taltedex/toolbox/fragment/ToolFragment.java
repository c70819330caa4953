/*
 * Shows one paged list whose endpoint segment url comes from the constructor and survives
 * recreation through the saved-instance bundle. Pull-to-refresh only resets pageIndex to 1.
 * Load-more increments pageIndex, requests that page, and appends the parsed rows to listmap, then
 * notifies a range insert on the adapter already attached to rv. lazyLoad starts the cycle by
 * triggering the refresh layout.
 */
package com.taltedex.toolbox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.taltedex.toolbox.base.BaseFragment;
import com.taltedex.toolbox.databinding.FragmentToolrBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import http.HttpClient;

import callback.ResponseCallback;

import dialog.DialogHelper;

import network.HttpCall;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ToolFragment extends BaseFragment<FragmentToolrBinding> {
    /**
     * url is null after the no-argument constructor when no saved state exists, and string
     * concatenation then puts the text null into the request URL.
     */
    private String url;
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmapa = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    /**
     * pageIndex starts at 0, so a load-more before any refresh requests page 1; after a refresh
     * sets it to 1, the next load-more requests page 2.
     */
    private int pageIndex = 0;

    public ToolFragment() {
    }

    public ToolFragment(String url) {
        this.url = url;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same decoded key that onInitView reads back, so a fragment the system
        // recreates through the empty constructor still gets its url.
        outState.putString(StringHelper.decodeValue(""), url);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, FragmentToolrBinding binding, FragmentActivity requireActivity) {
        if (savedInstanceState != null) url = savedInstanceState.getString(StringHelper.decodeValue(""));
        // A view cache of 9999 keeps nearly every scrolled-off row's view instead of recycling it.
        binding.rv.setItemViewCacheSize(9999);
        //下拉刷新接口
        binding.srl.setOnRefreshListener(refreshlayout -> {
            // requireContext throws IllegalStateException if the fragment is detached, which stops
            // the listener before any network check.
            requireContext();
            if (AppUtils.isNetworkUnavailable()) {
                return;
            }
            pageIndex = 1;
        });
        //上拉加载
        binding.srl.setOnLoadMoreListener(refreshlayout -> {
            requireContext();
            if (AppUtils.isNetworkUnavailable()) {
                return;
            }
            pageIndex = pageIndex + 1;
            // The URL is built as decoded base, url segment, decoded separator, then the page
            // number; with pageIndex 3 it ends in 3.
            HttpClient.get().url(StringHelper.decodeValue("") + url + StringHelper.decodeValue("") + pageIndex).build().enqueue(new ResponseCallback<String>() {
                @Override
                public void onError(HttpCall call, Exception e, int id) {
                    binding.srl.finishLoadMore(false);
                }

                @Override
                public void onResponse(String response, int id) {
                    // Load-more is marked as finished successfully as soon as any reply arrives,
                    // before the body is checked.
                    binding.srl.finishLoadMore(true);
                    try {
                        map = new HashMap<>();
                        list.clear();
                        // listmapa holds only this page's rows, while listmap accumulates the rows
                        // of every page.
                        listmapa.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString(StringHelper.decodeValue("")).equals(StringHelper.decodeValue(""))) {
                            JSONArray jo = jsonObject.getJSONArray(StringHelper.decodeValue(""));
                            for (int i = 0; i < jo.length(); i++) {
                                JSONObject object = (JSONObject) jo.get(i);
                                map = new HashMap<>();
                                map.put(StringHelper.decodeValue(""), object.getString(StringHelper.decodeValue("")));
                                map.put(StringHelper.decodeValue(""), object.getString(StringHelper.decodeValue("")));
                                map.put(StringHelper.decodeValue(""), object.getString(StringHelper.decodeValue("")));
                                listmapa.add(map);
                            }
                            listmap.addAll(listmapa);
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            // The insert range starts at the old size: with 20 rows already and 10
                            // new ones, listmap grows to 30 and items 20 to 29 are announced.
                            // requireNonNull throws if no adapter is attached, and the catch below
                            // only prints that exception.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
                                    listmap.size() - listmapa.size(),
                                    listmapa.size());
                        } else {
                            // On a non-success status the refresh indicator closes as failed, and
                            // the error dialog uses the activity passed to onInitView.
                            binding.srl.finishRefresh(false);
                            DialogHelper.error(requireActivity, StringHelper.decodeValue(""), 0, true).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        });
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }


}

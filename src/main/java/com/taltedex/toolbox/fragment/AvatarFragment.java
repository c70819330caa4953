/*
 * Shows a paged list of avatar entries in a RecyclerView inside a refresh layout. A refresh
 * requests the category URL and hands the response to AvatarResponseCallback, which clears and
 * refills the shared listmap and installs a new adapter. A load-more requests the next page
 * number, parses it into listmapa, appends that to listmap and notifies the existing adapter. The
 * callback writes the package-visible fields list, map and listmap directly, so a refresh must set
 * the adapter before load-more rows can show. lazyLoad starts the first refresh.
 */
package com.taltedex.toolbox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.taltedex.toolbox.base.BaseFragment;
import com.taltedex.toolbox.databinding.FragmentAvatarBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import request.RequestBuilder;

import network.HttpCall;

public class AvatarFragment extends BaseFragment<FragmentAvatarBinding> {

    /**
     * Category placed between the decoded URL parts; it survives recreation through the
     * saved-state bundle.
     */
    private String category;
    ArrayList<String> list = new ArrayList<>();
    /**
     * Refresh sets this to 1, so the first load-more after a refresh requests page 2; before any
     * refresh it is 0, so a load-more would request page 1.
     */
    private int currentPage = 0;

    // 不要在 Fragment 中使用带参数的构造函数, 如果必须使用, 需要重写 onSaveInstanceState 方法做数据的缓存与恢复
    public AvatarFragment() {
    }

    public AvatarFragment(String category) {
        this.category = category;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores category under the same decoded key onInitView reads, so a fragment rebuilt
        // through the no-argument constructor gets its category back.
        outState.putString(StringHelper.decodeValue(""), category);
    }

    /**
     * list holds the raw entries split from a response, map the entry being built, listmap every
     * row shown by the adapter and listmapa only the rows of the latest load-more page.
     */
    HashMap<String, Object> map = new HashMap<>();
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> listmapa = new ArrayList<>();


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAvatarBinding binding, FragmentActivity activity) {
        if (savedInstanceState != null) category = savedInstanceState.getString(StringHelper.decodeValue(""));
        // Keeps up to 9999 off-screen item views instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        // Pull to refresh: reload the first page and rebuild the adapter
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // requireContext throws IllegalStateException when the fragment is detached, which
            // ends the listener before any request is sent.
            requireContext();
            if (AppUtils.isNetworkUnavailable()) {
                return;
            }
            // The refresh URL carries no page number; this reset only sets where load-more
            // continues.
            currentPage = 1;
            RequestBuilder builder = http.HttpClient.get();
            builder.url(StringHelper.decodeValue("")
                    + category + StringHelper.decodeValue(""));
            builder.build()
                    .enqueue(new AvatarResponseCallback(this, binding));
        });

        // Load more: fetch the next page and append it to the existing list
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            requireContext();
            if (AppUtils.isNetworkUnavailable()) {
                return;
            }
            // Incremented before the URL is built, so the page sent is the new value.
            currentPage++;
            RequestBuilder builder = http.HttpClient.get();
            builder.url(StringHelper.decodeValue("")
                    + category + StringHelper.decodeValue("") + currentPage
                    + StringHelper.decodeValue(""));
            builder.build()
                    .enqueue(new callback.ResponseCallback<String>() {
                        @Override
                        public void onResponse(String response, int id) {
                            parseMoreResponse(response);
                        }

                        @Override
                        public void onError(HttpCall call, Exception e, int id) {
                            binding.srl.finishLoadMore(false);
                        }

                        public void parseMoreResponse(String response) {
                            // Loading is marked successful before parsing, so a parse failure
                            // below still ends the indicator as a success.
                            binding.srl.finishLoadMore(true);
                            try {
                                map = new HashMap<>();
                                // listmapa is emptied so it holds only this page, while listmap
                                // keeps the earlier rows.
                                list.clear();
                                listmapa.clear();
                                list = new ArrayList<>(Arrays.asList(AppUtils.extractBetween(response,
                                        StringHelper.decodeValue(""),
                                        StringHelper.decodeValue("")).split(StringHelper.decodeValue(""))));
                                for (int i = 0; i < list.size(); i++) {
                                    // A new map per entry keeps rows separate; reusing one map
                                    // would make every added row the same object.
                                    map = new HashMap<>();
                                    map.put(StringHelper.decodeValue("")
                                            , StringHelper.decodeValue("") +
                                                    AppUtils.extractBetween(list.get(i),
                                                            StringHelper.decodeValue(""),
                                                            StringHelper.decodeValue("")));
                                    map.put(StringHelper.decodeValue(""),
                                            AppUtils.extractBetween(list.get(i),
                                                    StringHelper.decodeValue(""),
                                                    StringHelper.decodeValue("")));
                                    map.put(StringHelper.decodeValue(""),
                                            StringHelper.decodeValue("") +
                                                    AppUtils.extractBetween(list.get(i),
                                                            StringHelper.decodeValue(""),
                                                            StringHelper.decodeValue("")));
                                    listmapa.add(map);
                                }
                                listmap.addAll(listmapa);
                                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                // With 20 existing rows and 10 new ones, listmap grows to 30 and
                                // the insert is reported at start 30 - 10 = 20 with count 10. If
                                // no refresh has set an adapter yet, requireNonNull throws and the
                                // catch prints it, leaving the new rows in listmap unshown.
                                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmapa.size(), listmapa.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        });
    }

    @Override
    public void lazyLoad() {
        // Starts the refresh flow set up in onInitView, loading the first page when the fragment
        // is first shown.
        binding.srl.autoRefresh();
    }
}

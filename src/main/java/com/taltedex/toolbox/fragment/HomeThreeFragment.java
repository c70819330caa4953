/*
 * Shows a paged, category-filtered list of tools fetched over HTTP and opens the tapped entry in
 * the matching screen. Tab taps store a category in toolsType and start the pull-to-refresh, whose
 * listener calls BlackFunction; the search dialog calls BlackFunction directly with the typed
 * text. BlackFunction copies toolsType into function_type, resets pageIndex to 0, highlights the
 * tab through SetTabs and loads page one into listmap, replacing the adapter. Load-more then
 * reuses function_type and the page total in sum, appending each later page to listmap. Request
 * URLs are built from values in the SharedPreferences held in sp, which onInitView must set before
 * any request.
 */
package com.taltedex.toolbox.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.taltedex.toolbox.activity.BrowserActivity;
import com.taltedex.toolbox.activity.BrowserJsActivity;
import com.taltedex.toolbox.activity.WallpapreTwoActivity;
import com.taltedex.toolbox.adapter.BlackFunctionAdapter;
import com.taltedex.toolbox.base.BaseFragment;
import com.taltedex.toolbox.databinding.FragmentHomeThreeBinding;
import com.ztaxx.ztaxx.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import app.util.PermissionUtils;
import app.util.TaskAccessGuard;
import app.util.RequestParams;
import app.util.ToolLauncher;
import util.AppUtils;

import request.GetRequestBuilder;
import http.HttpClient;
import callback.ResponseCallback;
import dialog.DialogHelper;

import network.HttpCall;

import com.gongwen.marqueen.SimpleMF;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose state is shared between the refresh path and the load-more path: both read sp for
 * the URL parts, both write map, and both dispatch taps through openItem against the current
 * listmap.
 */
public class HomeThreeFragment extends BaseFragment<FragmentHomeThreeBinding> {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * toolsType is the category chosen by the last tab or search, function_type is the copy
     * BlackFunction takes of it so load-more keeps paging the same category, and sum is the page
     * total read from the first page's response as a string.
     */
    private String toolsType, function_type, sum;
    private TaskAccessGuard contentHelper;
    /**
     * pageIndex is zero-based: BlackFunction resets it to 0, load-more increments it before each
     * request and decrements it again when that request fails.
     */
    private int play_position = 0, pageIndex;
    /**
     * Static and assigned in onInitView, so every URL built below depends on onInitView having run
     * first.
     */
    public static SharedPreferences sp;
    /**
     * map holds the whole parsed response of the latest request, listmap the rows shown in the
     * list, and listmapa only the rows of the latest load-more page.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>(), listmapa = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();

    @Override
    public void lazyLoad() {
    }

    /**
     * Wires every listener and ends with autoRefresh, so the first page loads through the same
     * refresh listener that the tabs use.
     */
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeThreeBinding binding, FragmentActivity fragmentActivity) {
        contentHelper = new TaskAccessGuard(context);
        // Preferences file read each time a request URL is built, for the base address and the
        // trailing query part.
        sp = binding.getRoot().getContext().getSharedPreferences(
                StringHelper.decodeValue(""), Context.MODE_PRIVATE);
        toolsType = StringHelper.decodeValue("");
        // Keeps up to 20 off-screen rows bound so scrolling back does not rebind them.
        binding.rv.setItemViewCacheSize(20);
        // Local list for the scrolling text, separate from the field of the same name.
        List<String> list = new ArrayList<>();
        list.add(StringHelper.decodeValue(""));
        list.add(StringHelper.decodeValue(""));
        list.add(StringHelper.decodeValue(""));
        //设置滚动文字
        SimpleMarqueeView<String> simpleMarqueeView = binding.simpleMarqueeView;
        SimpleMF<String> adapter = new SimpleMF<>(simpleMarqueeView.getContext());
        adapter.setData(list);
        simpleMarqueeView.setMarqueeFactory(adapter);
        // Flipping starts right after the factory gets its data, so the three lines rotate from
        // the first frame.
        simpleMarqueeView.startFlipping();
        // Each tab only stores its category; the tab colouring happens later in BlackFunction
        // through SetTabs, once the refresh listener runs.
        binding.tabs1.setOnClickListener(v -> {
            toolsType = StringHelper.decodeValue("");
            //刷新
            binding.srl.autoRefresh();
        });
        binding.tabs2.setOnClickListener(v -> {
            toolsType = StringHelper.decodeValue("");
            //刷新
            binding.srl.autoRefresh();
        });
        binding.tabs3.setOnClickListener(v -> {
            toolsType = StringHelper.decodeValue("");
            //刷新
            binding.srl.autoRefresh();
        });
        binding.tabs4.setOnClickListener(v -> {
            toolsType = StringHelper.decodeValue("");
            //刷新
            binding.srl.autoRefresh();
        });
        binding.tabs5.setOnClickListener(v -> {
            toolsType = StringHelper.decodeValue("");
            //刷新
            binding.srl.autoRefresh();
        });
        binding.tabs6.setOnClickListener(v -> {
            toolsType = StringHelper.decodeValue("");
            //刷新
            binding.srl.autoRefresh();
        });
        // Opens a search dialog; a non-empty entry calls BlackFunction with the text, which is
        // URL-encoded into the first-page request.
        binding.tabsSearch.setOnClickListener(v -> {
            // Both buttons get null listeners here, so their default dismiss-on-click is replaced
            // later in the OnShowListener, where the buttons exist.
            AlertDialog mDialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(StringHelper.decodeValue(""), null) //设置确定按钮
                    .setNegativeButton(StringHelper.decodeValue(""), null) //设置取消按钮
                    .create();
            mDialog.setTitle(StringHelper.decodeValue(""));
            mDialog.setMessage(StringHelper.decodeValue(""));
            View view = View.inflate(context, R.layout.dialog_edit, null);
            mDialog.setView(view);
            TextInputLayout textInputLayout = view.findViewById(R.id.textInputLayout);
            TextInputEditText textInputEditText = view.findViewById(R.id.textInputEditText);
            textInputLayout.setHint(StringHelper.decodeValue(""));
            textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Any edit clears the error shown after an empty submit.
                    textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // getButton only returns the buttons once the dialog is showing, so the custom click
            // handlers are set in this callback.
            mDialog.setOnShowListener(dialog -> {
                Button mButtonPositive = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button mButtonNegative = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                mButtonPositive.setOnClickListener(v1 -> {
                    //验证等操作
                    if (TextUtils.isEmpty(textInputEditText.getText())) {
                        textInputLayout.setError(StringHelper.decodeValue(""));
                        textInputLayout.setErrorEnabled(true);
                    } else {
                        mDialog.dismiss();
                        // The search sets its own category before BlackFunction copies toolsType
                        // into function_type, so load-more after a search pages that category.
                        toolsType = StringHelper.decodeValue("");
                        BlackFunction(textInputEditText.getText().toString());
                    }
                });
                mButtonNegative.setOnClickListener(v1 -> {
                    mDialog.dismiss();
                });
            });
            mDialog.show();
            // Runs after show so the window attributes exist; the width is 90% of the screen, with
            // integer division first: 1085 px gives 1085/10 = 108, times 9 = 972 px.
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            mDialog.getWindow().setAttributes(layoutParams);
            mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        });
        //刷新
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // requireContext throws IllegalStateException when the fragment is detached, which
            // stops this callback before any request.
            requireContext();
            //受限环境下不发起请求
            if (!AppUtils.isNetworkUnavailable()) {
                // A null search leaves the search segment of the URL empty.
                BlackFunction(null);
            }
        });
        //加载
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            requireContext();
            if (!AppUtils.isNetworkUnavailable()) {
                // The page number is raised before the request so the URL asks for the next page;
                // onError lowers it again so a retry asks for the same page.
                pageIndex++;
                GetRequestBuilder http = HttpClient.get();
                // Uses function_type, not toolsType, so a tab tapped since the last refresh does
                // not change the category being paged.
                http.url(sp.getString(StringHelper.decodeValue(""),
                                StringHelper.decodeValue(""))
                        + StringHelper.decodeValue("") + function_type
                        + StringHelper.decodeValue("") + pageIndex
                        + StringHelper.decodeValue("")
                        + sp.getString(StringHelper.decodeValue(""),
                        StringHelper.decodeValue("")));
                http.build().enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(String body, int id) {
                        // Load-more is marked finished before parsing, so the footer stops
                        // spinning even if parsing throws.
                        binding.srl.finishLoadMore(true);
                        try {
                            // The body is parsed twice: Gson into map for the row array, and
                            // JSONObject for single fields read with getString.
                            map = new Gson().fromJson(body,
                                    new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                            JSONObject hjson = new JSONObject(body);
                            Log.e(StringHelper.decodeValue(""), body);
                            //解析ArrayList<HashMap<String, Object>>字符串
                            listmapa = new Gson().fromJson(new Gson().toJson(map.get(
                                            StringHelper.decodeValue(""))),
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType());
                            // An empty page shows an info dialog and leaves pageIndex raised.
                            if (listmapa.size() == 0) {
                                DialogHelper.info(context, StringHelper.decodeValue(""),
                                        0, true).show();
                            } else {
                                // Label shows the one-based page against the total, e.g. pageIndex
                                // 2 shows 3 of sum.
                                String num = StringHelper.decodeValue("")
                                        + (pageIndex + 1)
                                        + StringHelper.decodeValue("") + sum;
                                binding.sun.setText(num);
                                String sumd = StringHelper.decodeValue("")
                                        + hjson.getString(StringHelper.decodeValue(""));
                                binding.suns.setText(sumd);
                                // Compares as strings: with sum "3" and pageIndex 2, "3" equals
                                // "3", so getSum is hidden on the last page.
                                if (String.valueOf(pageIndex + 1).equals(sum)) {
                                    binding.getSum.setVisibility(View.GONE);
                                } else {
                                    binding.getSum.setVisibility(View.VISIBLE);
                                }
                                BlackFunctionAdapter blackFunctionAdapter = new BlackFunctionAdapter(context, listmap);
                                blackFunctionAdapter.setmOnItemClickListener((view, position) -> openItem(position));
                                //局部刷新数据
                                listmap.addAll(listmapa);
                                RecyclerView.Adapter mAdapter = binding.rv.getAdapter();
                                // With 20 rows shown and 10 appended, size is 30 and the range
                                // starts at 30 - 10 = 20 with count 10; requireNonNull throws if
                                // no adapter was ever set.
                                Objects.requireNonNull(mAdapter).notifyItemRangeInserted(listmap.size() - listmapa.size(), listmapa.size());
                            }
                        } catch (JsonSyntaxException | JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(HttpCall call, Exception e, int id) {
                        // Reports failure to the layout and undoes the page increment made before
                        // the request.
                        binding.srl.finishLoadMore(false);
                        pageIndex--;
                    }

                    // Tap handler for a row; without the permission it asks for it with request
                    // code 201 and returns, so the user has to tap again once it is granted.
                    private void openItem(int position) {
                        if (!PermissionUtils.checkAndRequest(context, 201, StringHelper.decodeValue(""))) {
                            return;
                        }
                        // The row's type field picks one of six branches: tool launcher, in-app
                        // browser, script-enabled browser, an intent built from the row's URI, a
                        // URI carrying a Base64 value, or the wallpaper screen as the fallback.
                        String MC = (String) listmap.get(position).get(StringHelper.decodeValue(""));
                        if (MC.equals(StringHelper.decodeValue(""))) {
                            ToolLauncher.dispatchAction(getActivity(), context, (String) Objects.requireNonNull(
                                    listmap.get(position).get(StringHelper.decodeValue(""))));
                        } else if (MC.equals(StringHelper.decodeValue(""))) {
                            //跳转并携带参数
                            Intent intent = new Intent();
                            intent.setClass(context, BrowserActivity.class);
                            intent.putExtra(StringHelper.decodeValue(""),
                                    (String) listmap.get(position).get(StringHelper.decodeValue("")));
                            startActivity(intent);
                        } else if (MC.equals(StringHelper.decodeValue(""))) {
                            //跳转并携带参数
                            Intent intent = new Intent();
                            intent.setClass(context, BrowserJsActivity.class);
                            intent.putExtra(StringHelper.decodeValue(""),
                                    (String) listmap.get(position).get(StringHelper.decodeValue("")));
                            startActivity(intent);
                        } else if (MC.equals(StringHelper.decodeValue(""))) {
                            Intent intent = new Intent();
                            intent.setAction(StringHelper.decodeValue(""));
                            intent.setData(Uri.parse(
                                    (String) listmap.get(position).get(StringHelper.decodeValue(""))));
                            startActivity(intent);
                        } else if (MC.equals(StringHelper.decodeValue(""))) {
                            // The row value is Base64-encoded through base64Encode and appended to
                            // a fixed prefix before being parsed as the intent URI.
                            context.startActivity(new Intent(StringHelper.decodeValue(""),
                                    Uri.parse(StringHelper.decodeValue("")
                                            + base64Encode(
                                            (String) listmap.get(position).get(StringHelper.decodeValue("")),
                                            StringHelper.decodeValue("")))));
                        } else {
                            // Every type not matched above opens the wallpaper screen with two row
                            // fields as extras.
                            Intent intent = new Intent();
                            intent.setClass(context, WallpapreTwoActivity.class);
                            intent.putExtra(StringHelper.decodeValue(""),
                                    (String) listmap.get(position).get(StringHelper.decodeValue("")));
                            intent.putExtra(StringHelper.decodeValue(""),
                                    (String) listmap.get(position).get(StringHelper.decodeValue("")));
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        //自动刷新
        binding.srl.autoRefresh();
    }

    /**
     * Resets the other tabs first, then colours the one matching MC black with white text; a value
     * matching no tab leaves every tab in its default colours.
     */
    private void SetTabs(String MC) {
        SetTabsDefault(MC);
        if (MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs1.setCardBackgroundColor(getResources().getColor(R.color.black));
            binding.tabsTv1.setTextColor(getResources().getColor(R.color.white));
        } else if (MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs2.setCardBackgroundColor(getResources().getColor(R.color.black));
            binding.tabsTv2.setTextColor(getResources().getColor(R.color.white));
        } else if (MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs3.setCardBackgroundColor(getResources().getColor(R.color.black));
            binding.tabsTv3.setTextColor(getResources().getColor(R.color.white));
        } else if (MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs4.setCardBackgroundColor(getResources().getColor(R.color.black));
            binding.tabsTv4.setTextColor(getResources().getColor(R.color.white));
        } else if (MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs5.setCardBackgroundColor(getResources().getColor(R.color.black));
            binding.tabsTv5.setTextColor(getResources().getColor(R.color.white));
        } else if (MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs6.setCardBackgroundColor(getResources().getColor(R.color.black));
            binding.tabsTv6.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Every tab whose value differs from MC gets itemBackColor with black text, while the matching
     * tab is left untouched for SetTabs to colour.
     */
    private void SetTabsDefault(String MC) {
        if (!MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs1.setCardBackgroundColor(getResources().getColor(R.color.itemBackColor));
            binding.tabsTv1.setTextColor(getResources().getColor(R.color.black));
        }
        if (!MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs2.setCardBackgroundColor(getResources().getColor(R.color.itemBackColor));
            binding.tabsTv2.setTextColor(getResources().getColor(R.color.black));
        }
        if (!MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs3.setCardBackgroundColor(getResources().getColor(R.color.itemBackColor));
            binding.tabsTv3.setTextColor(getResources().getColor(R.color.black));
        }
        if (!MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs4.setCardBackgroundColor(getResources().getColor(R.color.itemBackColor));
            binding.tabsTv4.setTextColor(getResources().getColor(R.color.black));
        }
        if (!MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs5.setCardBackgroundColor(getResources().getColor(R.color.itemBackColor));
            binding.tabsTv5.setTextColor(getResources().getColor(R.color.black));
        }
        if (!MC.equals(StringHelper.decodeValue(""))) {
            binding.tabs6.setCardBackgroundColor(getResources().getColor(R.color.itemBackColor));
            binding.tabsTv6.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Starts a fresh first-page load: function_type takes toolsType and pageIndex returns to 0
     * before the request, so a later load-more pages from here.
     */
    private void BlackFunction(final String search) {
        function_type = toolsType;
        pageIndex = 0;
        SetTabs(function_type);
        if (!AppUtils.isNetworkUnavailable()) {
            // The list container stays hidden during the request and is shown again only after a
            // non-empty response has been handled.
            binding.rvMax.setVisibility(View.GONE);
            // A search like "a b" is inserted as "a%20b" by Uri.encode, while null inserts
            // nothing.
            new RequestParams(context).sendRequest(
                    StringHelper.decodeValue(""),
                    sp.getString(StringHelper.decodeValue(""),
                            StringHelper.decodeValue(""))
                            + StringHelper.decodeValue("")
                            + toolsType
                            + StringHelper.decodeValue("") + (search == null ? "" : Uri.encode(search))
                            + StringHelper.decodeValue("")
                            + sp.getString(StringHelper.decodeValue(""),
                            StringHelper.decodeValue("")), "",
                    new RequestParams.RequestCallback() {
                        @Override
                        public void onSuccess(String tag, String response, HashMap<String, Object> headers) {
                            // Refresh is reported finished before parsing, so the spinner stops
                            // whatever the body holds.
                            binding.srl.finishRefresh(true);
                            try {
                                //解析HashMap<String, Object>字符串
                                map = new Gson().fromJson(response,
                                        new TypeToken<HashMap<String, Object>>() {
                                        }.getType());
                                JSONObject hjson = new JSONObject(response);
                                // The page total is kept in sum for the labels and for the
                                // last-page test in load-more.
                                sum = hjson.getString(StringHelper.decodeValue(""));
                                //解析ArrayList<HashMap<String, Object>>字符串
                                listmap = new Gson().fromJson(new Gson().toJson(map.get(
                                                StringHelper.decodeValue(""))),
                                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                        }.getType());
                                // An empty result hides the list, shows a dialog and returns,
                                // which skips the re-show of rvMax at the end.
                                if (listmap.size() == 0) {
                                    binding.rvMax.setVisibility(View.GONE);
                                    AlertDialog mDialog = new MaterialAlertDialogBuilder(context)
                                            .setPositiveButton(StringHelper.decodeValue(""), null)
                                            .create();
                                    mDialog.setTitle(StringHelper.decodeValue(""));
                                    mDialog.setMessage(StringHelper.decodeValue(""));
                                    mDialog.show();
                                    return;
                                } else {
                                    String num = StringHelper.decodeValue("") + (pageIndex + 1)
                                            + StringHelper.decodeValue("") + sum;
                                    binding.sun.setText(num);
                                    String sumd = StringHelper.decodeValue("")
                                            + hjson.getString(StringHelper.decodeValue(""));
                                    binding.suns.setText(sumd);
                                    if (String.valueOf(pageIndex + 1).equals(sum)) {
                                        binding.getSum.setVisibility(View.GONE);
                                    } else {
                                        binding.getSum.setVisibility(View.VISIBLE);
                                    }
                                    // The transition is started before the adapter is swapped so
                                    // the change animates.
                                    TransitionManager.beginDelayedTransition(binding.rv
                                            , new AutoTransition());
                                    // A new adapter is built over the freshly parsed listmap each
                                    // time, and load-more later appends to that same list.
                                    BlackFunctionAdapter blackFunctionAdapter = new BlackFunctionAdapter(context, listmap);
                                    binding.rv.setAdapter(blackFunctionAdapter);
                                    blackFunctionAdapter.setmOnItemClickListener((v, position) -> openItem(position));
                                }
                            } catch (JsonSyntaxException | JSONException e) {
                                e.printStackTrace();
                            }
                            // Also reached after a parsing exception, so the container reappears
                            // with whatever adapter it last had.
                            binding.rvMax.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(String tag, String msg) {
                            // On failure only the refresh is ended; rvMax stays hidden from the
                            // start of the request.
                            binding.srl.finishRefresh(false);
                        }

                        // Same dispatch as the load-more handler, reading listmap at tap time so
                        // positions match the rows currently shown.
                        private void openItem(int position) {
                            if (!PermissionUtils.checkAndRequest(context, 201, StringHelper.decodeValue(""))) {
                                return;
                            }
                            String MC = (String) listmap.get(position).get(StringHelper.decodeValue(""));
                            if (MC.equals(StringHelper.decodeValue(""))) {
                                ToolLauncher.dispatchAction(getActivity(), context, (String) Objects.requireNonNull(
                                        listmap.get(position).get(StringHelper.decodeValue(""))));
                            } else if (MC.equals(StringHelper.decodeValue(""))) {
                                //跳转并携带参数
                                Intent intent = new Intent();
                                intent.setClass(context, BrowserActivity.class);
                                intent.putExtra(StringHelper.decodeValue(""),
                                        (String) listmap.get(position).get(StringHelper.decodeValue("")));
                                startActivity(intent);
                            } else if (MC.equals(StringHelper.decodeValue(""))) {
                                //跳转并携带参数
                                Intent intent = new Intent();
                                intent.setClass(context, BrowserJsActivity.class);
                                intent.putExtra(StringHelper.decodeValue(""),
                                        (String) listmap.get(position).get(StringHelper.decodeValue("")));
                                startActivity(intent);
                            } else if (MC.equals(StringHelper.decodeValue(""))) {
                                Intent intent = new Intent();
                                intent.setAction(StringHelper.decodeValue(""));
                                intent.setData(Uri.parse(
                                        (String) listmap.get(position).get(StringHelper.decodeValue(""))));
                                startActivity(intent);
                            } else if (MC.equals(StringHelper.decodeValue(""))) {
                                context.startActivity(new Intent(StringHelper.decodeValue(""),
                                        Uri.parse(StringHelper.decodeValue("")
                                                + base64Encode(
                                                (String) listmap.get(position).get(StringHelper.decodeValue("")),
                                                StringHelper.decodeValue("")))));
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(context, WallpapreTwoActivity.class);
                                intent.putExtra(StringHelper.decodeValue(""),
                                        (String) listmap.get(position).get(StringHelper.decodeValue("")));
                                intent.putExtra(StringHelper.decodeValue(""),
                                        (String) listmap.get(position).get(StringHelper.decodeValue("")));
                                startActivity(intent);
                            }
                        }
                    });
        }
    }

    // Base64编码
    private String base64Encode(String str, String encode) {
        // Encodes str to Base64 using the named charset, or a fixed default charset when encode is
        // null or empty.
        String charsetName;
        if (TextUtils.isEmpty(encode)) {
            charsetName = StringHelper.decodeValue("");
        } else {
            charsetName = encode;
        }
        try {
            // Base64.DEFAULT wraps lines at 76 characters and ends with a line feed, so "abc" in
            // UTF-8 becomes "YWJj" followed by a newline.
            return Base64.encodeToString(str.getBytes(charsetName), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // An unsupported charset name is only logged, and the result is an empty string.
        return "";
    }
}

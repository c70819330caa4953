/*
 * Receives the home list response, parses it into the fragment's map and listmap fields, and then
 * either shows an empty-list dialog or binds an ItemListTotAdapter to the list view. Taps come
 * back through HomeItemListener to dispatchItemClick, which reads the tapped entry's type string
 * and picks one of six launch paths. Success and failure both end the pull-to-refresh, with the
 * matching result flag.
 */
package com.taltedex.toolbox.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.taltedex.toolbox.activity.BrowserActivity;
import com.taltedex.toolbox.activity.BrowserJsActivity;
import com.taltedex.toolbox.activity.WallpapreTwoActivity;
import com.taltedex.toolbox.adapter.ItemListTotAdapter;
import com.taltedex.toolbox.databinding.FragmentHomeOneBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.listener.HomeItemListener;
import app.strings.StringHelper;
import app.util.PermissionUtils;
import app.util.RequestParams;
import app.util.ToolLauncher;

public class ListLoadCallback implements RequestParams.RequestCallback {
    private final HomeOneFragment fragment;
    private final FragmentHomeOneBinding binding;
    public ListLoadCallback(HomeOneFragment fragment, FragmentHomeOneBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(String actionName, String response, HashMap<String, Object> header) {
        // The refresh is ended first, so the indicator stops even if parsing later throws.
        binding.srl.finishRefresh(true);
        try {
            fragment.map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            fragment.listmap = new Gson().fromJson(new Gson().toJson(fragment.map.get(StringHelper.decodeValue(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());

            // A missing list key also lands here: get returns null, toJson(null) gives "null", and
            // parsing that gives null.
            if (fragment.listmap == null || fragment.listmap.size() == 0) {
                AlertDialog mDialog = new MaterialAlertDialogBuilder(fragment.context).setPositiveButton(StringHelper.decodeValue(""), null).create();
                mDialog.setTitle(StringHelper.decodeValue(""));
                mDialog.setMessage(StringHelper.decodeValue(""));
                mDialog.show();
            } else {
                // 应用过渡动画到RecyclerView
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                // 使用适配器
                ItemListTotAdapter itemListTotAdapter = new ItemListTotAdapter(fragment.context,
                        fragment.listmap);
                // The listener holds this callback and routes taps back through dispatchItemClick,
                // so clicks read fragment.listmap.
                itemListTotAdapter.setmOnItemClickListener(new HomeItemListener(this));
                binding.rv.setAdapter(itemListTotAdapter);
            }

        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors are caught. The previous adapter and list stay in place.
            e.printStackTrace();
        }

    }

    /**
     * Static bridge that lets HomeItemListener reach the private handler.
     */
    public static void dispatchItemClick(ListLoadCallback owner, View view, int position) {
        owner.handleItemClick(position);
    }

    // 处理列表项点击事件
    private void handleItemClick(int position) {
        // 权限检查和申请
        if (!PermissionUtils.checkAndRequest(fragment.context, 201, StringHelper.decodeValue(""))) {
            return;
        }

        // The type value must be present and a String: a non-string throws ClassCastException, and
        // a missing one makes the equals calls below throw.
        String types = (String) fragment.listmap.get(position).get(StringHelper.decodeValue(""));

        if (types.equals(StringHelper.decodeValue(""))) {
            Object launchData = fragment.listmap.get(position).get(StringHelper.decodeValue(""));
            // Fails immediately with a NullPointerException when the entry lacks its launch value,
            // before ToolLauncher sees it.
            Objects.requireNonNull(launchData);
            ToolLauncher.dispatchAction(fragment.getActivity(), fragment.context,
                    (String) launchData);
        } else if (types.equals(StringHelper.decodeValue(""))) {
            Intent intent = new Intent();
            intent.setClass(fragment.context, BrowserActivity.class);
            intent.putExtra(StringHelper.decodeValue(""),
                    (String) fragment.listmap.get(position).get(StringHelper.decodeValue("")));
            fragment.startActivity(intent);
        } else if (types.equals(StringHelper.decodeValue(""))) {
            Intent intent = new Intent();
            intent.setClass(fragment.context, BrowserJsActivity.class);
            intent.putExtra(StringHelper.decodeValue(""),
                    (String) fragment.listmap.get(position).get(StringHelper.decodeValue("")));
            fragment.startActivity(intent);
        } else if (types.equals(StringHelper.decodeValue(""))) {
            Intent intent = new Intent();
            // Builds an implicit intent from a fixed action and a URI taken from the entry, so any
            // app that handles that action may answer.
            intent.setAction(StringHelper.decodeValue(""));
            intent.setData(Uri.parse((String) fragment.listmap.get(position).get(StringHelper.decodeValue(""))));
            fragment.startActivity(intent);
        } else if (types.equals(StringHelper.decodeValue(""))) {
            // The entry value is Base64-encoded with a fixed charset and appended to a fixed URI
            // prefix. The encoding ends in a newline, and that newline is part of the string given
            // to Uri.parse.
            String key = fragment.base64Encode((String) fragment.listmap.get(position).get(StringHelper.decodeValue("")), StringHelper.decodeValue(""));
            fragment.context.startActivity(new Intent(StringHelper.decodeValue(""), Uri.parse(StringHelper.decodeValue("") + key)));
        } else {
            // Any type that matches none of the branches above opens WallpapreTwoActivity with two
            // values from the entry.
            Intent intent = new Intent();
            intent.setClass(fragment.context, WallpapreTwoActivity.class);
            intent.putExtra(StringHelper.decodeValue(""),
                    (String) fragment.listmap.get(position).get(StringHelper.decodeValue("")));
            intent.putExtra(StringHelper.decodeValue(""),
                    (String) fragment.listmap.get(position).get(StringHelper.decodeValue("")));
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onFailure(String actionName, String error) {
        // Failure only ends the refresh with a false result; the list shown before stays in place.
        binding.srl.finishRefresh(false);

    }
}

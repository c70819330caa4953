/*
 * Handles the refresh response for AvatarFragment: it parses the page into rows, replaces the
 * fragment's listmap with them and installs a new AvatarOneAdapter over that list. Parsing writes
 * straight into the owner's list, map and listmap fields, which the fragment's load-more code
 * later appends to. Item clicks come back through onItemClick and open AvatarTwoActivity with
 * three values from the clicked row.
 */
package com.taltedex.toolbox.fragment;

import android.content.Intent;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.taltedex.toolbox.activity.AvatarTwoActivity;
import com.taltedex.toolbox.adapter.AvatarOneAdapter;
import com.taltedex.toolbox.databinding.FragmentAvatarBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.strings.StringHelper;

import util.AppUtils;

import app.listener.AvatarItemListener;

import callback.ResponseCallback;

import network.HttpCall;

public class AvatarResponseCallback extends ResponseCallback<String> {

    /**
     * Fragment whose row fields are rebuilt and whose context starts the detail screen.
     */
    public final AvatarFragment owner;
    public final FragmentAvatarBinding binding;

    public AvatarResponseCallback(AvatarFragment owner, FragmentAvatarBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void onResponse(String response, int id) {
        parseResponse(response);
    }

    @Override
    public void onError(HttpCall call, Exception e, int id) {
        // Ends the refresh as failed and leaves the current rows and adapter in place.
        binding.srl.finishRefresh(false);
    }

    public void parseResponse(String result) {
        // Refresh is reported successful before parsing, so an exception below still ends it as a
        // success.
        binding.srl.finishRefresh(true);
        try {
            owner.map.clear();
            owner.list.clear();
            // Clearing listmap makes a refresh replace the rows rather than extend them; load-more
            // appends to this same list afterwards.
            owner.listmap.clear();
            owner.list = new ArrayList<>(Arrays.asList(AppUtils.extractBetween(result,
                    StringHelper.decodeValue(""),
                    StringHelper.decodeValue("")).split(StringHelper.decodeValue(""))));
            for (int i = 0; i < owner.list.size(); i++) {
                // Each entry gets its own map; the clear above only emptied the previous one.
                owner.map = new HashMap<>();
                owner.map.put(StringHelper.decodeValue(""), StringHelper.decodeValue("") +
                        AppUtils.extractBetween(owner.list.get(i),
                                StringHelper.decodeValue(""),
                                 StringHelper.decodeValue("")));
                owner.map.put(StringHelper.decodeValue(""), AppUtils.extractBetween(owner.list.get(i),
                        StringHelper.decodeValue(""),
                        StringHelper.decodeValue("")));
                owner.map.put(StringHelper.decodeValue(""), StringHelper.decodeValue("") +
                        AppUtils.extractBetween(owner.list.get(i),
                                StringHelper.decodeValue(""),
                                StringHelper.decodeValue("")));
                owner.listmap.add(owner.map);
            }
            // A new adapter per refresh, with the click listener bound to this callback so clicks
            // look up rows in this owner's listmap.
            AvatarOneAdapter adapter = new AvatarOneAdapter(owner.requireContext(), owner.listmap);
            adapter.setmOnItemClickListener(new AvatarItemListener(this));
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Entry point for the adapter's item click listener.
    public static void onItemClick(AvatarResponseCallback callback, View view, int position) {
        callback.openDetail(view, position);
    }

    private void openDetail(View view, int position) {
        Intent intent = new Intent(owner.requireContext(), AvatarTwoActivity.class);
        // position indexes listmap, so it must be below listmap.size(); each value read is a
        // String because parsing only stores strings.
        intent.putExtra(StringHelper.decodeValue("")
                , (String) owner.listmap.get(position).get(StringHelper.decodeValue("")));
        intent.putExtra(StringHelper.decodeValue("")
                , (String) owner.listmap.get(position).get(StringHelper.decodeValue("")));
        intent.putExtra(StringHelper.decodeValue("")
                , (String) owner.listmap.get(position).get(StringHelper.decodeValue("")));
        owner.startActivity(intent);
    }
}

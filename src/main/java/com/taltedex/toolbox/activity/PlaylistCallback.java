/*
 * Handles the playlist reply for IptvActivity. It splits the text into blocks, turns each block
 * with at least two lines into a map with two entries, and builds the grid adapter from the
 * result. It writes directly into the activity's package-visible fields through the owner
 * reference. The static onItemClick forwards a position to openPlayer. openPlayer looks the
 * position up in the activity's arrayList and starts PlayerActivity with that entry's two values.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.taltedex.toolbox.adapter.IptvAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.strings.StringHelper;

import listener.IptvItemClickListener;

import util.AppUtils;

import callback.ResponseCallback;

import network.HttpCall;

public class PlaylistCallback extends ResponseCallback<String>
{
  public final IptvActivity owner;

  public PlaylistCallback(final IptvActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(final String response, final int id) {
    this.showPlaylist(response);
  }

  @Override
  public void onError(final HttpCall call, final Exception e, final int id) {
    // On error only the dialog is closed, so the grid stays empty.
    AppUtils.loadingDialog.dismiss();
  }

  public void showPlaylist(final String response) {
    AppUtils.loadingDialog.dismiss();
    try {
      // The lists are cleared before parsing again, and list is then replaced by the new split
      // result.
      this.owner.map.clear();
      this.owner.list.clear();
      this.owner.listmap.clear();
      this.owner.list = new ArrayList<String>(Arrays.asList(response.split(StringHelper.decodeValue(""))));
      for (int i = 0; i < this.owner.list.size(); ++i) {
        // A block that splits into fewer than two lines is skipped; for example, "abc" with no
        // newline gives one part.
        if (this.owner.list.get(i).split("\n").length < 2) continue;
        // A new map is made for each entry, so the entries in listmap do not share one object.
        this.owner.map = new HashMap<String, Object>();
        // A decoded suffix is appended to the first line, which is then cut between two markers
        // and has one substring replaced. The second line is stored as it is.
        this.owner.map.put(StringHelper.decodeValue(""), AppUtils.extractBetween(this.owner.list.get(i).split("\n")[0] + StringHelper.decodeValue(""), StringHelper.decodeValue(""), StringHelper.decodeValue("")).replace(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
        this.owner.map.put(StringHelper.decodeValue(""), this.owner.list.get(i).split("\n")[1]);
        this.owner.listmap.add(this.owner.map);
      }
      // arrayList is the same object as listmap, so before any filtering, tap positions index the
      // full list.
      this.owner.arrayList = this.owner.listmap;
      TransitionManager.beginDelayedTransition(this.owner.binding.rv, new AutoTransition());
      // Two columns with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
      this.owner.binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
      this.owner.iptvAdapter = new IptvAdapter(this.owner, this.owner.listmap);
      this.owner.iptvAdapter.setmOnItemClickListener(new IptvItemClickListener(this));
      this.owner.binding.rv.setAdapter(this.owner.iptvAdapter);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void openPlayer(final int pos) {
    final Intent intent = new Intent();
    // pos comes from the adapter, so it must index the list the adapter currently shows, which is
    // held in arrayList.
    intent.putExtra(StringHelper.decodeValue(""), String.valueOf(this.owner.arrayList.get(pos).get(StringHelper.decodeValue(""))));
    intent.putExtra(StringHelper.decodeValue(""), String.valueOf(this.owner.arrayList.get(pos).get(StringHelper.decodeValue(""))));
    intent.putExtra(StringHelper.decodeValue(""), true);
    intent.setClass(this.owner, PlayerActivity.class);
    this.owner.startActivity(intent);
  }

  public static void onItemClick(final PlaylistCallback owner, final View view, final int position) {
    owner.openPlayer(position);
  }
}

/*
 * Covers IptvActivity's channel list with no shadows installed, so the opening playlist request
 * really goes out and fails. The other two tests skip the network. One hands PlaylistCallback a
 * reply directly. The other builds the list, adapter and click listener by hand the way the
 * callback would, lays out the RecyclerView at a fixed size and taps a row to check the
 * PlayerActivity intent.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.taltedex.toolbox.adapter.IptvAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import app.strings.StringHelper;
import listener.IptvItemClickListener;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class IptvActivityTest {

    @Test
    public void thePlaylistRequestToTheHiddenAddressFailsAndClosesTheLoadingDialog() throws Exception {
        IptvActivity activity = Robolectric.buildActivity(IptvActivity.class).setup().get();
        assertSame(AppUtils.loadingDialog, ShadowDialog.getLatestDialog());
        // The request fails on another thread and posts back, so the test polls the looper instead
        // of idling once.
        LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());

        assertFalse(AppUtils.loadingDialog.isShowing());
        assertNull(activity.binding.rv.getAdapter());
    }

    // a reply entry without its address line (a trailing fragment) is left out; the list is still laid out
    @Test
    public void aReplyEntryWithoutItsAddressIsLeftOut() {
        IptvActivity activity = Robolectric.buildActivity(IptvActivity.class).setup().get();
        // Calls onResponse on a fresh callback; the reply has an #EXTINF line with nothing after
        // it, so no entry is built.
        new PlaylistCallback(activity).onResponse("#EXTINF:-1,CCTV-1", 0);

        // An adapter with zero items, rather than a null adapter, shows the reply path ran and set
        // the list up even though no entry was kept.
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void tappingAChannelPlaysItLiveInThePlayer() {
        IptvActivity activity = Robolectric.buildActivity(IptvActivity.class).setup().get();
        // the adapter asks for the layout inflater by a hidden service name ("")
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService("", activity.getLayoutInflater());
        // the channel list as PlaylistCallback lays it out (its reply's separator is hidden, so no reply can give one)
        HashMap<String, Object> channel = new HashMap<>();
        channel.put(StringHelper.decodeValue(""), "http://127.0.0.1:8080/cctv1.m3u8");
        activity.listmap.add(channel);
        // arrayList and listmap now refer to the same list, so whatever the activity reads from
        // either one sees this single channel.
        activity.arrayList = activity.listmap;
        activity.iptvAdapter = new IptvAdapter(activity, activity.listmap);
        // The listener wraps a PlaylistCallback, the type the screen itself uses, so the row's
        // click takes the screen's own play path.
        activity.iptvAdapter.setmOnItemClickListener(new IptvItemClickListener(new PlaylistCallback(activity)));
        activity.binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        activity.binding.rv.setAdapter(activity.iptvAdapter);
        // The RecyclerView is not laid out on its own here; measuring and laying it out at 480 by
        // 800 makes it create the first row, so getChildAt(0) is not null.
        activity.binding.rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.binding.rv.layout(0, 0, 480, 800);

        View button = activity.binding.rv.getChildAt(0).findViewById(com.ztaxx.ztaxx.R.id.button1);
        button.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The click starts PlayerActivity directly rather than waiting on another request.
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // url, title and live go under one hidden name: live (true) is the one left
        assertTrue(started.getBooleanExtra(StringHelper.decodeValue(""), false));
    }
}

package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ztaxx.ztaxx.R;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class WallpapreTwoActivityTest {

    // the category comes as the extras the launchers give (both under the hidden key ""); the list request
    // goes to the hidden server address with the hidden method and fails: the loading dialog closes and the error shows
    @Test
    public void opensTheCategoryGivenAndShowsTheFailedRequest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpapreTwoActivity.class)
                .putExtra("", "Landscapes");
        WallpapreTwoActivity activity = Robolectric.buildActivity(WallpapreTwoActivity.class, intent).setup().get();
        assertEquals("Landscapes", ((MaterialToolbar) activity.findViewById(R.id.toolBar)).getTitle().toString());
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        LookupFixtures.assertErrorToast(activity);
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
    }

    // each pull-up sends the next page's request (20 further on) and adds its rows; the list can be pulled again
    @Test
    @Config(shadows = LookupFixtures.ShadowRequestParams.class, instrumentedPackages = "app.util")
    public void pullsUpTwiceForTwoMorePages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpapreTwoActivity.class)
                .putExtra("", "Space");
        WallpapreTwoActivity activity = Robolectric.buildActivity(WallpapreTwoActivity.class, intent).setup().get();
        SmartRefreshLayout srl = activity.findViewById(R.id.srl);
        RecyclerView rv = activity.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idle();
        LookupFixtures.ShadowRequestParams.callback.onSuccess("", "{\"\":{\"\":[{\"\":\"a.jpg\"},{\"\":\"b.jpg\"}]}}", new HashMap<>());
        assertEquals(2, rv.getAdapter().getItemCount());
        String[] pages = {"Space21", "Space41"};
        for (int page = 0; page < 2; page++) {
            LookupFixtures.ShadowRequestParams.url = null;
            srl.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(pages[page], LookupFixtures.ShadowRequestParams.url);
            LookupFixtures.ShadowRequestParams.callback.onSuccess("", "{\"\":{\"\":[{\"\":\"c.jpg\"}]}}", new HashMap<>());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(3 + page, rv.getAdapter().getItemCount());
            assertEquals(RefreshState.None, srl.getState());
        }
    }
}

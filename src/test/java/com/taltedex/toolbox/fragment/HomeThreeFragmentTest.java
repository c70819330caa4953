package com.taltedex.toolbox.fragment;

import static com.taltedex.toolbox.activity.MainActivityTest.page;
import static com.taltedex.toolbox.activity.MainActivityTest.run;
import static com.taltedex.toolbox.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.HashMap;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.google.android.material.textfield.TextInputLayout;
import com.taltedex.toolbox.activity.LookupFixtures;
import com.taltedex.toolbox.activity.MainActivity;
import com.ztaxx.ztaxx.R;

import callback.ResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeThreeFragmentTest {

    private static HomeThreeFragment open(MainActivity activity) {
        activity.findViewById(R.id.find).performClick();
        run(1100);
        return page(activity, 2);
    }

    @Test
    public void categoryTabReloadsTheListAndMarksTheCategory() {
        MainActivity activity = start();
        HomeThreeFragment find = open(activity);
        run(2000);
        assertEquals(RefreshState.None, find.binding.srl.getState());
        find.binding.tabs4.performClick();
        assertEquals(RefreshState.PullDownToRefresh, find.binding.srl.getState());
        run(2000);
        // the category chosen (its hidden name) is marked black; the list waits for the server
        assertEquals(ContextCompat.getColor(activity, R.color.black), find.binding.tabs1.getCardBackgroundColor().getDefaultColor());
        assertEquals(ContextCompat.getColor(activity, R.color.white), find.binding.tabsTv1.getCurrentTextColor());
        assertEquals(View.GONE, find.binding.rvMax.getVisibility());
    }

    @Test
    public void searchDialogAsksForATermThenSearches() {
        MainActivity activity = start();
        HomeThreeFragment find = open(activity);
        find.binding.tabsSearch.performClick();
        run(100);
        AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputLayout layout = search.findViewById(R.id.textInputLayout);
        TextInputEditText input = search.findViewById(R.id.textInputEditText);

        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(layout.isErrorEnabled());
        assertTrue(search.isShowing());

        input.setText("qr");
        assertFalse(layout.isErrorEnabled());
        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        assertFalse(search.isShowing());
        assertEquals(View.GONE, find.binding.rvMax.getVisibility());
    }

    // a searched term goes into the query encoded; an ordinary refresh sends none (it once sent "null")
    @Test
    @Config(shadows = LookupFixtures.ShadowRequestParams.class, instrumentedPackages = "app.util")
    public void theSearchTermIsSentEncodedAndARefreshSendsNone() {
        MainActivity activity = start();
        HomeThreeFragment find = open(activity);
        run(2000);
        assertFalse(LookupFixtures.ShadowRequestParams.url.contains("null"));
        find.binding.tabsSearch.performClick();
        run(100);
        AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputEditText) search.findViewById(R.id.textInputEditText)).setText("qr code&more");
        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        assertTrue(LookupFixtures.ShadowRequestParams.url.contains("qr%20code%26more"));
    }

    // pulling up past the last row sends the next page's request; its rows are added below the first page's
    @Test
    @Config(shadows = {LookupFixtures.ShadowRequestParams.class, LookupFixtures.ShadowHttpCall.class},
            instrumentedPackages = {"app.util", "network"})
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadMoreAddsTheNextPageBelowTheFirst() {
        MainActivity activity = start();
        HomeThreeFragment find = open(activity);
        find.binding.tabs2.performClick();
        run(2000);
        LookupFixtures.ShadowRequestParams.callback.onSuccess("", "{\"\":[{\"\":\"QR code\"},{\"\":\"Compass\"}]}", new HashMap<>());
        assertEquals(2, find.binding.rv.getAdapter().getItemCount());

        LookupFixtures.ShadowHttpCall.callback = null;
        find.binding.srl.autoLoadMore();
        run(2000);
        ((ResponseCallback) LookupFixtures.ShadowHttpCall.callback).onResponse(
                "{\"\":[{\"\":\"Ruler\"},{\"\":\"Timer\"},{\"\":\"Level\"}]}", 0);
        run(1000);
        assertEquals(5, find.binding.rv.getAdapter().getItemCount());
        assertEquals(RefreshState.None, find.binding.srl.getState());
    }
}

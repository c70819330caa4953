/*
 * Opens PhoneValuePush with LookupFixtures.ShadowHttpCall installed and lets its opening request
 * fail. It then answers the stored callback with a two-item reply and checks the list, the count
 * shown and what a tap on a row shows.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import callback.ResponseCallback;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookupFixtures.ShadowHttpCall.class, instrumentedPackages = "network")
public class PhoneValuePushTest {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void failedRequestClosesTheLoadingDialogAndAReplyFillsTheRankedList() {
        PhoneValuePush activity = Robolectric.buildActivity(PhoneValuePush.class).setup().get();
        // opening sent the request: the loading dialog came up, and the failure (already run) closed it
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());

        ((ResponseCallback) LookupFixtures.ShadowHttpCall.callback).onResponse("{\"\":[{\"\":\"Alpha\"},{\"\":\"Beta\"}]}", 0);
        ListView list = activity.findViewById(R.id.lv_expense);
        assertEquals(2, list.getAdapter().getCount());
        // The count text equals the number of entries, 2 here.
        assertEquals("2", ((TextView) activity.findViewById(R.id.testSum)).getText().toString());
        // Tapping the second row, position 1, toasts "2", one more than its position, so the toast
        // shows a rank that starts at 1.
        shadowOf(list).performItemClick(1);
        assertEquals("2", ShadowToast.getTextOfLatestToast());
    }
}

package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookupFixtures.ShadowRequestParams.class, instrumentedPackages = "app.util")
public class DayNewsActivityTest {

    @Test
    public void failedRequestClosesTheLoadingDialogAndAReplyShowsTheDigest() {
        DayNewsActivity activity = Robolectric.buildActivity(DayNewsActivity.class).setup().get();
        // opening sent the request: the loading dialog came up, and the failure (already run) closed it
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());

        LookupFixtures.ShadowRequestParams.callback.onSuccess("", "{\"\":{\"\":\"2024-05-01\"}}", new HashMap<>());
        assertEquals("2024-05-01", ((TextView) activity.findViewById(R.id.date)).getText().toString());
        assertEquals("2024-05-01", ((TextView) activity.findViewById(R.id.weiyu)).getText().toString());
    }
}

/*
 * Checks the video-address screen in two ways. A parse request from typed text fails, closes the
 * shared loading dialog and leaves the result area hidden. The site button starts
 * VipVideoBrowserActivity, read from the shadow activity's record of started intents.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class VipVideoActivityTest {

    @Test
    public void parseRequestToTheHiddenLineFailsAndShowsNoAddress() throws Exception {
        VipVideoActivity activity = Robolectric.buildActivity(VipVideoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.textInputEditText)).setText("v.qq.com/x/cover/mzc00200abc.html");
        activity.findViewById(R.id.fab).performClick();
        // The dialog must be showing right after the tap, before the background request ends.
        assertTrue(AppUtils.loadingDialog.isShowing());
        // Polls until the request's failure closes the dialog, then the result area must still be
        // GONE.
        LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.linear).getVisibility());
    }

    @Test
    public void siteButtonOpensTheSiteBrowser() {
        VipVideoActivity activity = Robolectric.buildActivity(VipVideoActivity.class).setup().get();
        activity.findViewById(R.id.button5).performClick();
        // getNextStartedActivity returns the intent the tap recorded; it would be null if nothing
        // were started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipVideoBrowserActivity.class.getName(), started.getComponent().getClassName());
    }
}

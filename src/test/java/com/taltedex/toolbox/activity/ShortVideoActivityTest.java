/*
 * Pastes share text with a link into the short-video screen and taps the button. The loading
 * dialog shared through AppUtils.loadingDialog must open and then close once the request fails.
 * The web area and the result area both stay hidden.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    @Test
    public void requestToTheHiddenResolverFailsAndShowsNoVideo() throws Exception {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.textInputEditText)).setText("Watch this! https://v.example.com/AbC123/ copy the link");
        activity.findViewById(R.id.fab).performClick();
        // The dialog is checked at once, before the background request can finish.
        assertTrue(AppUtils.loadingDialog.isShowing());
        // Polls until the request's failure closes the dialog; asserting straight after the click
        // would race that work.
        LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());
        assertFalse(AppUtils.loadingDialog.isShowing());
        // Neither the web view nor the result area becomes visible when no address comes back.
        assertEquals(View.GONE, activity.findViewById(R.id.web).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear1).getVisibility());
    }
}

/*
 * Checks IdiomActivity's search with LookupFixtures.ShadowHttpCall installed, so tapping the fab
 * enqueues a real HttpCall and the shadow keeps its callback. The test first lets that request
 * fail and close the loading dialog. It then replays a reply through the same callback and checks
 * that the result card is filled.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import callback.ResponseCallback;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookupFixtures.ShadowHttpCall.class, instrumentedPackages = "network")
public class IdiomActivityTest {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void searchFailsThenAReplyShowsTheEntry() {
        IdiomActivity activity = Robolectric.buildActivity(IdiomActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("yi ma dang xian");
        activity.findViewById(R.id.fab).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog is open right after the click, so the search has started and the failure has
        // not run yet.
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());

        ((ResponseCallback) LookupFixtures.ShadowHttpCall.callback).onResponse("{\"\":{\"\":\" to lead the way \"}}", 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear).getVisibility());
        assertEquals("to lead the way", ((TextView) activity.findViewById(R.id.textview1)).getText().toString());
        assertEquals("to lead the way", ((TextView) activity.findViewById(R.id.textview7)).getText().toString());
    }
}

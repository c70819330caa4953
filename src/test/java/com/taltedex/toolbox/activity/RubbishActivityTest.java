/*
 * Drives the item lookup screen through one search, with the request-params class replaced by a
 * shadow. Typing an item and tapping the button opens a loading dialog. Idling the main looper
 * lets the failed request close that dialog and show an error toast. The callback the shadow
 * captured is then fed a reply by hand, which shows the result card. The callback is a static
 * field, so it holds whatever the last request registered.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.HashMap;

/**
 * The shadow stands in for the request class so its callback can be reached from the test, and
 * instrumentedPackages lets Robolectric apply that shadow to classes in that package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookupFixtures.ShadowRequestParams.class, instrumentedPackages = "app.util")
public class RubbishActivityTest {

    @Test
    public void searchSendsTheItemAFailureClosesTheLoadingAndAReplyShowsItsCategory() {
        RubbishActivity activity = Robolectric.buildActivity(RubbishActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("battery");
        activity.findViewById(R.id.fab).performClick();
        // The latest dialog is the loading dialog the tap opened, so it must exist before the
        // looper runs.
        assertNotNull(ShadowDialog.getLatestDialog());
        // Runs the work posted to the main thread, which is where the failure reaches the activity
        // before the assertions below.
        shadowOf(Looper.getMainLooper()).idle();
        // nothing answers the hidden address: the failure closes the loading dialog and says so
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        LookupFixtures.assertErrorToast(activity);
        View card = activity.findViewById(R.id.cardview1);
        // The result card must stay hidden after a failure.
        assertEquals(View.GONE, card.getVisibility());

        // The reply goes straight to the captured callback, skipping the network; the card should
        // then turn from GONE to VISIBLE.
        LookupFixtures.ShadowRequestParams.callback.onSuccess("", "{\"\":\"hazardous\"}", new HashMap<>());
        assertEquals(View.VISIBLE, card.getVisibility());
        // The expected text is the reply's one value, "hazardous", twice in a row.
        assertEquals("hazardoushazardous", ((TextView) activity.findViewById(R.id.textview1)).getText().toString());
    }
}

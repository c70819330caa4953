/*
 * Taps a full-screen panel and reads its ColorDrawable background after each tap. The panel starts
 * red, then goes green, blue and white, and the tap after white finishes the activity.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {

    @Test
    public void eachTapShowsTheNextPureColourThenCloses() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        View panel = activity.findViewById(R.id.linear1);
        assertEquals(Color.RED, colour(panel));

        panel.performClick();
        assertEquals(Color.GREEN, colour(panel));
        panel.performClick();
        assertEquals(Color.BLUE, colour(panel));
        panel.performClick();
        assertEquals(Color.WHITE, colour(panel));
        // The activity is still open on white, so closing happens only on the tap after the last
        // colour.
        assertFalse(activity.isFinishing());

        panel.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The cast assumes a plain colour background; any other drawable fails the test with a
     * ClassCastException.
     */
    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}

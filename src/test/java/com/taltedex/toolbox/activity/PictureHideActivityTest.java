/*
 * Checks the hide screen: its pick button starts a GET_CONTENT request, and the seek bar sets the
 * image's alpha to the share left visible and shows the value as a percentage.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureHideActivityTest {

    @Test
    public void theSliderHidesThePictureByItsShare() {
        PictureHideActivity activity = Robolectric.buildActivity(PictureHideActivity.class).setup().get();
        activity.findViewById(R.id.pick).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());

        ((SeekBar) activity.findViewById(R.id.seekbar)).setProgress(75);

        // Progress 75 gives alpha 1 - 75/100 = 0.25 and the label "75%".
        assertEquals(0.25f, activity.findViewById(R.id.image).getAlpha(), 0.001f);
        assertEquals("75%", ((TextView) activity.findViewById(R.id.value)).getText().toString());
    }
}

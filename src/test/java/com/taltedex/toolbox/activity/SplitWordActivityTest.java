package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplitWordActivityTest {

    @Test
    public void splitEndsWhereTheHiddenTableAndSpacingDecide() throws InterruptedException {
        SplitWordActivity activity = Robolectric.buildActivity(SplitWordActivity.class).setup().get();
        // the first start copies the word table from assets (its name is hidden: nothing is found) and
        // records the copy under the hidden pref file and key ("")
        assertTrue(activity.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("", false));

        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("好");
        activity.findViewById(R.id.fab).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card).getVisibility());

        // the spacing default is hidden (""), so the worker stops at Integer.parseInt before any lookup
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
    }
}

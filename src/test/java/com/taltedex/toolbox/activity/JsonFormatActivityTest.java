/*
 * Types JSON into JsonFormatActivity, taps format and reads back the text the screen shows. One
 * test covers nested input and the other covers input that ends in a lone backslash.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonFormatActivityTest {

    @Test
    public void formatBreaksTheJsonIntoIndentedLines() throws InterruptedException {
        // the indent pattern is the app's hidden string "" + n + "": each line starts with its depth as a number
        assertEquals("{\n4\"a\": [\n81,\n82\n4]\n}", format("{ \"a\" : [1, 2] }"));
    }

    @Test
    public void aTrailingBackslashNoLongerRunsPastTheEnd() throws InterruptedException {
        // The input ends right after a backslash inside a string, and the expected text keeps that
        // backslash as its last character, so formatting stops at the input's end.
        assertEquals("[\n4\"x\\", format("[\"x\\"));
    }

    private static String format(String json) throws InterruptedException {
        JsonFormatActivity activity = Robolectric.buildActivity(JsonFormatActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText(json);
        activity.findViewById(R.id.button1).performClick();
        View card = activity.findViewById(R.id.card);
        // The result shows up by making the card visible once formatting is done, so this polls up
        // to 100 times, 20 ms apart, about two seconds, and then reads whatever text is there.
        for (int i = 0; i < 100 && card.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }
}

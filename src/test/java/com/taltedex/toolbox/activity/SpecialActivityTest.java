package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {

    @Test
    public void stylesTheTextThenClears() {
        SpecialActivity activity = Robolectric.buildActivity(SpecialActivity.class).setup().get();
        TextView input = activity.findViewById(R.id.textInputEditText);
        input.setText("a b c");
        activity.findViewById(R.id.button2).performClick();

        // the style names and their marks are hidden strings (""): every style matches, the last one
        // (marks between the characters, spaces dropped, a mark at the end) is what shows
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card).getVisibility());
        assertEquals("abc", ((TextView) activity.findViewById(R.id.textView)).getText().toString());

        activity.findViewById(R.id.button1).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.card).getVisibility());
    }
}

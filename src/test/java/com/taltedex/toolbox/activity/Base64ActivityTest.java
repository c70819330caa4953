/*
 * Drives Base64Activity through its buttons. Encoding "hello" with button2 must reveal the result
 * card, and pressing button1 with nothing typed must put an error on the input layout while the
 * card stays GONE.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64ActivityTest {

    @Test
    public void encodeShowsTheResultCardWhichTheHiddenCharsetLeavesEmpty() {
        Base64Activity activity = Robolectric.buildActivity(Base64Activity.class).setup().get();
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("hello");
        // button2 is the encode button; it runs with the text just set.
        activity.findViewById(R.id.button2).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.card).getVisibility());
        // the charset's name is the app's hidden string "": getBytes("") fails and the code shows ""
        assertEquals("", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void emptyInputIsRefused() {
        Base64Activity activity = Robolectric.buildActivity(Base64Activity.class).setup().get();
        // No text was set, so the input is empty when button1 is pressed.
        activity.findViewById(R.id.button1).performClick();

        // isErrorEnabled turns true once the layout has been given an error message.
        assertTrue(((TextInputLayout) activity.findViewById(R.id.textInputLayout)).isErrorEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.card).getVisibility());
    }
}

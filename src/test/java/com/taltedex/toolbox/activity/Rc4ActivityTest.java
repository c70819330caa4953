/*
 * Tests the RC4 screen. With text and key filled in, the first button leaves the result card gone
 * and its text empty. With only the text filled, the second button sets an error on the key's
 * input layout.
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
public class Rc4ActivityTest {

    @Test
    public void encryptFailingOnTheHiddenCharsetShowsNoResult() {
        Rc4Activity activity = Robolectric.buildActivity(Rc4Activity.class).setup().get();
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("attack at dawn");
        ((TextView) activity.findViewById(R.id.textInputEditText1)).setText("Secret");
        activity.findViewById(R.id.button1).performClick();

        // the charset is the app's hidden string "": CryptoUtils throws, and the card no longer stays up
        assertEquals(View.GONE, activity.findViewById(R.id.card).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void aMissingKeyIsRefused() {
        Rc4Activity activity = Robolectric.buildActivity(Rc4Activity.class).setup().get();
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("attack at dawn");
        activity.findViewById(R.id.button2).performClick();

        // The layout's error being enabled is the refusal signal; no toast or dialog is checked.
        assertTrue(((TextInputLayout) activity.findViewById(R.id.textInputLayout1)).isErrorEnabled());
    }
}

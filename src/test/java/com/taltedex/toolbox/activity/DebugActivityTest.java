/*
 * Starts DebugActivity with an error text in its intent and checks that the text view shows it
 * verbatim. It also checks that pressing the fab starts an activity whose action and data match
 * the expected values.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void showsTheTextItIsGivenAndTheButtonOpensTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class);
        // the extra's key is the app's hidden string, which is ""
        intent.putExtra("", "java.lang.IllegalStateException: at line 42");
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();

        // The text, including its colon and spaces, must arrive unchanged.
        assertEquals("java.lang.IllegalStateException: at line 42",
                ((TextView) activity.findViewById(R.id.text)).getText().toString());

        // Robolectric records the intent started by the click rather than resolving it, so its
        // action and data can be read even if no app handles them.
        activity.findViewById(R.id.fab).performClick();
        // action and link are hidden strings: the intent carries them as they are
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Both checks compare the recorded intent with the values the test expects.
        assertEquals("", opened.getAction());
        assertEquals("", opened.getDataString());
    }
}

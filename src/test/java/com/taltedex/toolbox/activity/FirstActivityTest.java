/*
 * Presses button2 on FirstActivity and checks that MainActivity is started and that a boolean
 * preference is stored as true.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void choiceIsKeptAndOpensTheMainScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
        first.findViewById(R.id.button2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // The default of false means a true result can only come from a write made by the click.
        assertTrue(first.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("", false));
    }
}

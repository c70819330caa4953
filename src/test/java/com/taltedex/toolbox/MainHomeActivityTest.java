/*
 * Drives the splash activity MainHomeActivity with nothing answering its config request. It first
 * shows the app name and no dialog. Once the delayed request fails, it shows an error dialog
 * without having started a next activity, and that dialog's positive button finishes the splash.
 */
package com.taltedex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainHomeActivityTest {

    @Test
    public void splashWithoutServerEndsOnItsErrorDialog() throws InterruptedException {
        // started as the consent screen starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class);
        MainHomeActivity splash = Robolectric.buildActivity(MainHomeActivity.class, intent).setup().get();
        assertEquals(splash.getString(R.string.app_name), ((android.widget.TextView) splash.findViewById(R.id.app_name)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // the config request goes out after two seconds; nothing answers it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The loop sleeps in real time as well as idling, up to 50 rounds of 100 ms or about five
        // seconds, and ends as soon as a dialog exists.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // This is checked before the button press: a failed request must not lead on to any next
        // screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}

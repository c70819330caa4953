/*
 * Starts DemoActivity under Robolectric and checks that choosing the toolbar's help item puts up a
 * showing dialog.
 */
package com.taltedex.toolbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void theHelpItemShowsTheHelp() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // Idling runs the tasks that setup left queued on the main looper before the menu item is
        // invoked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.toolBar.getMenu().performIdentifierAction(com.ztaxx.ztaxx.R.id.help, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

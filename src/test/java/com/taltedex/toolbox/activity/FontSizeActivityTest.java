/*
 * Runs FontSizeActivity with and without the settings permission granted. With it, the qxCard
 * prompt is hidden, choosing b2 then button2 writes 0.85 to a system float setting, and button1
 * writes 1.0. Without it, the prompt shows, a toast appears, nothing is written, and the
 * permission request from qx throws once the looper runs.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FontSizeActivityTest {

    // the permission's and the setting's names are the app's hidden string ""

    @Test
    public void withThePermissionTheChosenScaleIsWritten() {
        // The permission is granted before the activity is built, because qxCard's visibility is
        // already decided during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.qxCard).getVisibility());

        activity.findViewById(R.id.b2).performClick();
        activity.findViewById(R.id.button2).performClick();
        // The default of -1 separates an unwritten setting from a written one, and a delta of 0
        // demands the exact float.
        assertEquals(0.85F, Settings.System.getFloat(activity.getContentResolver(), "", -1F), 0F);

        activity.findViewById(R.id.button1).performClick();
        // button1 writes 1.0 whichever scale button was chosen before it.
        assertEquals(1.0F, Settings.System.getFloat(activity.getContentResolver(), "", -1F), 0F);
    }

    @Test
    public void withoutThePermissionNothingIsWrittenAndGrantAsksAndroid() {
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qxCard).getVisibility());

        activity.findViewById(R.id.b5).performClick();
        activity.findViewById(R.id.button2).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // The setting still reads -1, so no value was written.
        assertEquals(-1F, Settings.System.getFloat(activity.getContentResolver(), "", -1F), 0F);

        // Grant asks Android for the permission, which refuses its empty (hidden) name
        activity.findViewById(R.id.qx).performClick();
        // The failure surfaces only when the looper runs the posted request, not during the click
        // itself.
        assertThrows(IllegalArgumentException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }
}

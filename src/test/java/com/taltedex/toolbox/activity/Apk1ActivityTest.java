/*
 * Checks that Apk1Activity, opened with a view intent for an APK file, starts an activity on that
 * same URI with read permission in a new task, and then finishes itself.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Apk1ActivityTest {

    @Test
    public void handsTheApkItIsGivenToTheInstallerAndCloses() {
        Uri apk = Uri.parse("file:///sdcard/Download/tool.apk");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive");
        Apk1Activity activity = Robolectric.buildActivity(Apk1Activity.class, view).setup().get();

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(apk, install.getData());
        // The flags must equal exactly these two bits, so any extra flag added to the install
        // intent fails the test.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks the consent screen, started through the package's launch intent. Agreeing starts
 * MainHomeActivity, finishes the screen and leaves the key checked below in the activity's static
 * sp. Disagreeing finishes without starting anything, and each of the two links starts
 * BrowserJsActivity.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taltedex.toolbox.MainHomeActivity;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    /** Started from the launcher, as the manifest's LAUNCHER activity. */
    private static PrivacyPolicyActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This assert ties the tests to the manifest's launcher entry; the activity below is built
        // from its class either way.
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
    }

    @Test
    public void agreeingOpensTheSplash() {
        PrivacyPolicyActivity consent = launch();
        consent.findViewById(R.id.button2).performClick();
        assertEquals(MainHomeActivity.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        assertTrue(consent.isFinishing());
        assertTrue(PrivacyPolicyActivity.sp.contains(""));
    }

    @Test
    public void disagreeingLeaves() {
        PrivacyPolicyActivity consent = launch();
        consent.findViewById(R.id.button1).performClick();
        // Null means the disagree button started no activity at all.
        assertNull(shadowOf(consent).getNextStartedActivity());
        assertTrue(consent.isFinishing());
    }

    @Test
    public void agreementAndPolicyOpenInTheBrowser() {
        PrivacyPolicyActivity consent = launch();
        consent.findViewById(R.id.yhxy).performClick();
        assertEquals(BrowserJsActivity.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        // Each click is checked straight after it, since getNextStartedActivity takes started
        // intents off in order.
        consent.findViewById(R.id.yszc).performClick();
        assertEquals(BrowserJsActivity.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
    }
}

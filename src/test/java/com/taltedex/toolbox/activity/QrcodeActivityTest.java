/*
 * Opens the QR code screen, triggers its help item through the toolbar menu, and expects the
 * latest dialog to be showing.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QrcodeActivityTest {

    @Test
    public void helpItemOpensTheHelpDialog() {
        QrcodeActivity activity = Robolectric.buildActivity(QrcodeActivity.class).setup().get();
        // Idled so setup's posted main-thread work has run before the toolbar menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolBar);

        // the item's title is the hidden string the screen compares it with
        toolbar.getMenu().performIdentifierAction(R.id.help, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

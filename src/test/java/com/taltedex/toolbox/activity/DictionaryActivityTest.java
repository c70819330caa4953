/*
 * Looks up a word in DictionaryActivity and checks that the loading dialog opened by the fab
 * closes once the failed request's callback runs on the main looper, and that an error toast is
 * shown.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    @Test
    public void failedLookupClosesTheLoadingDialogAndSaysSo() {
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("hello");
        activity.findViewById(R.id.fab).performClick();
        // The most recently shown dialog at this point is the loading dialog opened by the click.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The failure result is delivered through the main looper; before this idle the dialog is
        // still showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        LookupFixtures.assertErrorToast(activity);
    }
}

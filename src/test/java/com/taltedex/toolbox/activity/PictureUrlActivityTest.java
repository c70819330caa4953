/*
 * Tests the upload screen. With a picture picked through MediaFixtures, the upload button shows
 * the loading dialog, which gives way to an error dialog whose message names
 * IllegalArgumentException, and the result card stays hidden. With no picture, the button gives
 * only a toast and opens no dialog.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltedex.toolbox.databinding.ActivityPictureUrlBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PictureUrlActivityTest {

    private static ActivityPictureUrlBinding bindingOf(PictureUrlActivity activity) {
        // Binds to the child the activity already inflated under the content view, so the binding
        // reads the live views.
        return ActivityPictureUrlBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void uploadingAPickedPictureToTheHiddenAddressShowsTheError() throws Exception {
        PictureUrlActivity activity = Robolectric.buildActivity(PictureUrlActivity.class).setup().get();
        ActivityPictureUrlBinding binding = bindingOf(activity);
        MediaFixtures.pickPicture(activity, binding.button1);

        binding.button2.performClick();
        // Waits until a different dialog has become the latest one after the loading dialog; that
        // newer dialog is the error checked below.
        LookupFixtures.waitFor(() -> ShadowDialog.getLatestDialog() != AppUtils.loadingDialog);

        assertFalse(AppUtils.loadingDialog.isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertTrue(((TextView) error.findViewById(android.R.id.message)).getText().toString().contains("IllegalArgumentException"));
        assertEquals(View.GONE, binding.card1.getVisibility());
    }

    @Test
    public void uploadingWithNoPictureIsRefused() {
        PictureUrlActivity activity = Robolectric.buildActivity(PictureUrlActivity.class).setup().get();

        bindingOf(activity).button2.performClick();

        assertNotNull(ShadowToast.getLatestToast());
        // No dialog at all, so the refusal came before any loading dialog was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

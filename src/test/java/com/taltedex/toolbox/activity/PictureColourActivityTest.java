/*
 * Tests the colourise screen with the same flow as the clarity screen. A picture is picked through
 * MediaFixtures and the card and path are checked, then the colourise button runs. The test waits
 * for the shared loading dialog to close and expects no result card and the error toast
 * LookupFixtures checks. A second test presses Save with nothing processed and expects the same
 * toast with the dialog closed; the third hands the menu checks to MediaFixtures.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.taltedex.toolbox.databinding.ActivityPictureColourBinding;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PictureColourActivityTest {

    @Test
    public void colourisingAPickedPictureFailsAtTheHiddenServiceAndShowsNoResult() throws Exception {
        PictureColourActivity activity = Robolectric.buildActivity(PictureColourActivity.class).setup().get();
        // Bound to the already-inflated root, so the assertions see the activity's own views.
        ActivityPictureColourBinding binding = ActivityPictureColourBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        File picture = MediaFixtures.pickPicture(activity, binding.button1);
        assertEquals(View.VISIBLE, binding.card.getVisibility());
        assertEquals(picture.getPath(), binding.lj.getText().toString());

        binding.button2.performClick();
        assertSame(AppUtils.loadingDialog, ShadowDialog.getLatestDialog());
        // The wait ends once the failure path has dismissed the dialog; every check after it
        // relies on that having happened.
        LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());

        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals(View.GONE, binding.card1.getVisibility());
        LookupFixtures.assertErrorToast(activity);
    }

    // Save before any result was shown: nothing to save, so the failure is said (the worker once crashed on it)
    @Test
    public void savingBeforeAResultReportsTheFailure() throws Exception {
        PictureColourActivity activity = Robolectric.buildActivity(PictureColourActivity.class).setup().get();
        ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.save, 0);
        // Here too the dialog closing is the end signal, so the toast check comes only after it.
        LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());

        assertFalse(AppUtils.loadingDialog.isShowing());
        LookupFixtures.assertErrorToast(activity);
    }

    // the menu's Save saves the shown picture (the loading dialog comes and goes); Help opens its dialog
    @Test
    public void menuSavesThePictureAndOpensTheHelp() throws Exception {
        MediaFixtures.saveAndOpenHelpFromTheMenu(Robolectric.buildActivity(PictureColourActivity.class).setup().get());
    }
}

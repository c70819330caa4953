/*
 * Tests the colour image screen, where two seek bars set the width and height of a made bitmap and
 * a colour picker dialog gives its fill. The first test sets the sizes, opens the picker, taps its
 * first preset and confirms. It then reads back the ImageView's bitmap and the swatch's background
 * colour. The second test triggers Save from the toolbar menu, waits for a toast, and expects the
 * save-failure text with the loading dialog closed.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureColorActivityTest {

    @Test
    public void theImageTakesTheSizesAndThePickedColour() {
        PictureColorActivity activity = Robolectric.buildActivity(PictureColorActivity.class).setup().get();
        ((SeekBar) activity.findViewById(R.id.seekbar1)).setProgress(120);
        ((SeekBar) activity.findViewById(R.id.seekbar2)).setProgress(80);

        activity.findViewById(R.id.ys).performClick();
        // Idling runs the click's posted main-thread work, so the picker is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The preset list is found by type under the dialog's decor view; child 0 is the first
        // preset.
        PickedPicture.find(picker.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick(); // the first preset, red
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled again so the positive button's effects on the image and swatch have run before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap made = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img)).getDrawable()).getBitmap();
        assertEquals(120, made.getWidth());
        assertEquals(80, made.getHeight());
        // (60, 40) is the centre of the 120 by 80 bitmap, and the same value is expected on the
        // swatch below.
        assertEquals(0xfff44336, made.getPixel(60, 40));
        assertEquals(0xfff44336, ((ColorDrawable) activity.findViewById(R.id.ys1).getBackground()).getColor());
    }

    @Test
    public void savingWhereTheHiddenFolderCantTakeItReportsTheFailure() throws Exception {
        PictureColorActivity activity = Robolectric.buildActivity(PictureColorActivity.class).setup().get();
        // Idled so pending main-thread work from setup has run before the toolbar menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.save, 0);
        LookupFixtures.waitFor(() -> ShadowToast.shownToastCount() > 0);

        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // The loading dialog must be closed on the failure path too, not only after a successful
        // save.
        assertFalse(AppUtils.loadingDialog.isShowing());
    }
}

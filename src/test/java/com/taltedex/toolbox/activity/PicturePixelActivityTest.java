/*
 * Tests the pixelate screen on a 40 by 40 gradient picked through PickedPicture. The first test
 * runs the pixelate button and waits for the ImageView's bitmap to be replaced. It then checks the
 * block borders, one block's colour, the PNG in external storage and a toast ending in its path.
 * The second test puts a directory where that PNG goes and expects a single toast with the loading
 * dialog closed.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturePixelActivityTest {

    private static Bitmap gradient() {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                // Red rises 6 per column and green 6 per row, so neighbouring pixels differ; the
                // largest value, 39 * 6 = 234, stays within 0..255.
                picture.setPixel(x, y, Color.rgb(x * 6, y * 6, 128));
            }
        }
        return picture;
    }

    @Test
    public void pickedPictureIsPixelatedInBlocksAndSavedAsPng() throws Exception {
        PicturePixelActivity activity = Robolectric.buildActivity(PicturePixelActivity.class).setup().get();
        activity.findViewById(R.id.button1).performClick();
        PickedPicture.pick(activity, gradient());
        ImageView img = activity.findViewById(R.id.img);
        // Kept for a reference comparison: the wait below ends when the drawable holds a different
        // Bitmap object.
        Bitmap picked = ((BitmapDrawable) img.getDrawable()).getBitmap();

        activity.findViewById(R.id.button2).performClick();
        LookupFixtures.waitFor(() -> ((BitmapDrawable) img.getDrawable()).getBitmap() != picked);

        // the seek bar's 10 px blocks: one colour inside a block, another in the next
        Bitmap shown = ((BitmapDrawable) img.getDrawable()).getBitmap();
        assertEquals(shown.getPixel(0, 0), shown.getPixel(9, 9));
        assertNotEquals(shown.getPixel(9, 9), shown.getPixel(10, 9));
        // The 10 by 10 block at the corner averages red 6 * (0+1+...+9) / 10 = 27, green the same,
        // and blue is 128 everywhere.
        assertEquals(Color.rgb(27, 27, 128), shown.getPixel(5, 5));
        // The test expects the saved PNG to reuse the name picked.png, the name PickedPicture gave
        // the picked file.
        File saved = new File(Environment.getExternalStorageDirectory(), "picked.png");
        assertTrue(saved.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith(saved.getAbsolutePath()));
        assertFalse(AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void aFailedWriteShowsAnErrorAndClosesTheLoadingDialog() throws Exception {
        PicturePixelActivity activity = Robolectric.buildActivity(PicturePixelActivity.class).setup().get();
        activity.findViewById(R.id.button1).performClick();
        PickedPicture.pick(activity, gradient());
        // a folder where the PNG should go: the file can't be written
        new File(Environment.getExternalStorageDirectory(), "picked.png").mkdirs();

        activity.findViewById(R.id.button2).performClick();
        LookupFixtures.waitFor(() -> ShadowToast.shownToastCount() > 0);

        // Exactly one toast: the failure is reported once, with no success toast after it.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(AppUtils.loadingDialog.isShowing());
    }
}

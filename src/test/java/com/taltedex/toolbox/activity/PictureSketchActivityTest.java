/*
 * Checks the sketch screen on a 48 by 48 yellow picture with a 16 by 16 dark blue square in the
 * middle. After the pick, flat areas inside and outside the square must be pure white, and a point
 * on the square's edge must be a dark grey.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSketchActivityTest {

    @Test
    public void pickedPictureIsShownAsASketchOfItsEdges() throws Exception {
        PictureSketchActivity activity = Robolectric.buildActivity(PictureSketchActivity.class).setup().get();
        activity.findViewById(R.id.button1).performClick();
        // a dark blue square on yellow
        Bitmap picture = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        // The square covers 16..31 on both axes, so (24, 24) is its centre and (16, 24) lies on
        // its left edge.
        for (int y = 16; y < 32; y++) {
            for (int x = 16; x < 32; x++) {
                picture.setPixel(x, y, Color.rgb(0, 0, 120));
            }
        }
        PickedPicture.pick(activity, picture);

        ImageView img = activity.findViewById(R.id.img);
        // The wait uses instanceof rather than a null check, so it ends only when a bitmap
        // drawable is shown and the cast below holds.
        LookupFixtures.waitFor(() -> img.getDrawable() instanceof BitmapDrawable);

        // flat areas turn white whatever their colour, the square's outline dark grey
        Bitmap shown = ((BitmapDrawable) img.getDrawable()).getBitmap();
        assertEquals(Color.WHITE, shown.getPixel(4, 4));
        assertEquals(Color.WHITE, shown.getPixel(24, 24));
        int edge = shown.getPixel(16, 24);
        // Equal red and blue mark a grey, since the yellow and blue input at the edge has very
        // different red and blue values.
        assertEquals(Color.red(edge), Color.blue(edge));
        assertTrue(Color.red(edge) < 100);
    }
}

/*
 * Checks that the blur screen shows a picked picture blurred at the seek bar's radius. The test
 * presses the pick button, answers the pick request through PickedPicture with a half-black,
 * half-white bitmap, and waits for the ImageView to get a drawable. It then samples red values
 * across the black and white boundary. RenderScript creation is shadowed for the whole class, and
 * NATIVE graphics mode makes the Bitmap pixels real enough to measure.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.RSDriverException;
import android.renderscript.RenderScript;
import android.widget.ImageView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PictureBlurActivityTest.NoRenderScript.class)
public class PictureBlurActivityTest {

    /** The JVM has no RenderScript driver (Robolectric's stubs blur nothing): Blurry then blurs in Java, as it does on such devices. */
    @Implements(RenderScript.class)
    public static class NoRenderScript {
        @Implementation
        protected static RenderScript create(android.content.Context context) {
            // Thrown on every create call, so any RenderScript use in the screen fails at its
            // first step instead of running on a stub.
            throw new RSDriverException("no RenderScript driver");
        }
    }

    @Test
    public void pickedPictureIsShownBlurredAtTheSeekbarRadius() throws Exception {
        PictureBlurActivity activity = Robolectric.buildActivity(PictureBlurActivity.class).setup().get();
        // The click must come first: PickedPicture.pick answers the next activity started for a
        // result, and this click is what starts it.
        activity.findViewById(R.id.button1).performClick();
        // black left half, white right half
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        // The rectangle's right edge is exclusive, so columns 0..31 are black and column 32 is the
        // first white one.
        new Canvas(picture).drawRect(0, 0, 32, 64, black);
        PickedPicture.pick(activity, picture);

        ImageView img = activity.findViewById(R.id.img);
        // The drawable is only checked after this wait, not straight after pick.
        LookupFixtures.waitFor(() -> img.getDrawable() != null);

        Bitmap shown = ((BitmapDrawable) img.getDrawable()).getBitmap();
        assertEquals(64, shown.getWidth());
        // the edge is smeared into greys, far from it the halves keep their colours
        int atEdge = Color.red(shown.getPixel(31, 32));
        // Column 31 was pure black (red 0). A red between 40 and 215 shows white has spread into
        // it, while columns 2 and 61, far from the edge, must stay near 0 and 255.
        assertTrue("edge " + atEdge, atEdge > 40 && atEdge < 215);
        assertTrue(Color.red(shown.getPixel(2, 32)) < 20);
        assertTrue(Color.red(shown.getPixel(61, 32)) > 235);
    }
}

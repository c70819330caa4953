/*
 * Checks the text screen: a plain blue picture is picked, "W" is typed and the second button
 * pressed. The new bitmap is then scanned pixel by pixel, counting exactly black and exactly blue
 * pixels, and the saved PNG is looked for in external storage.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTextActivityTest {

    @Test
    public void thePictureIsWrittenWithTheTypedText() throws Exception {
        PictureTextActivity activity = Robolectric.buildActivity(PictureTextActivity.class).setup().get();
        activity.findViewById(R.id.button1).performClick();
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        PickedPicture.pick(activity, picture);
        ImageView img = activity.findViewById(R.id.img);
        // Held so the wait can tell when the drawable's bitmap object has been replaced.
        Bitmap picked = ((BitmapDrawable) img.getDrawable()).getBitmap();

        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("W");
        activity.findViewById(R.id.button2).performClick();
        LookupFixtures.waitFor(() -> ((BitmapDrawable) img.getDrawable()).getBitmap() != picked);

        // blue W's (the picture's colour) on the black ground (the colour swatch's)
        Bitmap shown = ((BitmapDrawable) img.getDrawable()).getBitmap();
        int ground = 0, letters = 0;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                int c = shown.getPixel(x, y);
                if (c == Color.BLACK) ground++;
                if (c == Color.BLUE) letters++;
            }
        }
        // Of 64 * 64 = 4096 pixels, more than 1000 black and more than 200 blue means both the
        // ground and the letters fill a real share. Blended edge pixels match neither colour and
        // are not counted.
        assertTrue("ground " + ground + ", letters " + letters, ground > 1000 && letters > 200);
        // The saved file takes the picked file's name, picked.png.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "picked.png").exists());
    }
}

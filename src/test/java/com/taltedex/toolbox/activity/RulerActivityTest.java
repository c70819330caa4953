/*
 * Renders the ruler view into a bitmap with native graphics and checks tick pixels against the
 * display's vertical dpi. Short ticks should mark each millimetre, long ticks each centimetre, and
 * the gap between two ticks should stay empty.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulerActivityTest {

    @Test
    public void marksMillimetresAndCentimetresTrueToTheDisplay() {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        View ruler = activity.findViewById(R.id.rulerView);
        // The bitmap takes the view's laid-out size, so setup() must have run a layout pass first.
        Bitmap bitmap = Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888);
        ruler.draw(new Canvas(bitmap));

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels per millimetre and per centimetre on this screen; at ydpi 160, mm = round(6.30) =
        // 6 and cm = round(62.99) = 63.
        int mm = Math.round(metrics.ydpi / 25.4f);
        int cm = Math.round(metrics.ydpi / 2.54f);
        // Sample columns at 6dp and 30dp from the edge: the millimetre tick reaches the near one
        // but not the far one, while the centimetre tick reaches both.
        int near = Math.round(6 * metrics.density);
        int far = Math.round(30 * metrics.density);
        assertEquals(Color.BLACK, bitmap.getPixel(near, mm));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(far, mm));
        // ydpi / 50.8 is half a millimetre, so at ydpi 160 row 6 + 3 = 9 falls between two ticks
        // and must be empty.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(near, mm + Math.round(metrics.ydpi / 50.8f)));
        assertEquals(Color.BLACK, bitmap.getPixel(far, cm));
    }
}

/*
 * Draws a CompassView turned to a heading of 90 into a 400 by 400 bitmap and reads two pixels to
 * prove the red pointer moved. Native graphics mode makes the canvas render real pixels for
 * getPixel to read.
 */
package com.taltedex.toolbox.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompassViewTest {

    @Test
    public void thePointerTurnsWithTheHeading() {
        Context context = RuntimeEnvironment.getApplication();
        CompassView compass = new CompassView(context, null);
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        // Measuring and laying out give the view its 400-pixel width and height, which its drawing
        // depends on.
        compass.measure(spec, spec);
        compass.layout(0, 0, 400, 400);

        compass.setDirectionAngle(90);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        compass.draw(new Canvas(bitmap));

        // the red pointer sits just outside the inner ring (radius 113 dp), turned from 12 to 9 o'clock
        int red = ContextCompat.getColor(context, R.color.zts);
        // At the default mdpi density, 113 dp is 113 px, so 200 - 118 lies 118 px left of centre,
        // just outside the ring. The check at the same distance straight up must not find red
        // there.
        assertEquals(red, bitmap.getPixel(200 - 118, 200));
        assertNotEquals(red, bitmap.getPixel(200, 200 - 118));
    }
}

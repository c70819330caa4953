/*
 * Draws a solid color over its bounds, tiling a gray-and-white checkerboard bitmap underneath
 * whenever that color is not fully opaque, so the transparency stays visible. The bitmap is built
 * once in a static field and shared by all instances until it is recycled. paint draws the tiles
 * and colorPaint draws the fill.
 */
package color;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.DisplayUtils;

public class CheckerboardDrawable extends Drawable {

    public static Bitmap sBitmap;

    public Paint paint;
    public Paint colorPaint;

    public CheckerboardDrawable(@ColorInt int color) {
        // Each cell is 8 dp and the bitmap is four cells square, so 16 px cells give a 64 by 64
        // bitmap.
        int size = DisplayUtils.dpToPx(8.0F);

        paint = new Paint();
        paint.setColor(Color.LTGRAY);

        if (sBitmap == null || sBitmap.isRecycled()) {
            sBitmap = Bitmap.createBitmap(size * 4, size * 4, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(sBitmap);
            canvas.drawColor(Color.WHITE);
            boolean flip = false;
            for (int x = 0; x < canvas.getWidth(); x += size) {
                // Odd columns start one cell down, so with 16 px cells column 0 gets gray at y 0
                // and 32, and column 16 gets gray at y 16 and 48.
                for (int y = flip ? size : 0; y < canvas.getWidth(); y += size * 2) {
                    canvas.drawRect(x, y, x + size, y + size, paint);
                }
                flip = !flip;
            }
        }

        colorPaint = new Paint();
        colorPaint.setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // An opaque fill would hide the pattern, so tiling is skipped.
        if (colorPaint.getAlpha() < 255) {
            for (int x = bounds.left; x < bounds.right; x += sBitmap.getWidth()) {
                for (int y = bounds.top; y < bounds.bottom; y += sBitmap.getHeight()) {
                    canvas.drawBitmap(sBitmap, x, y, paint);
                }
            }
        }
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, colorPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // changing the alpha applies to the checkered pattern
        int color = paint.getColor();
        paint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // not used
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}

package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Pictures made of cells: blocks of one colour (pixelate), or the characters of a text in the picture's colours. */
public final class TextImageRenderer {

    private TextImageRenderer() {
    }

    /** The picture in square blocks of size x size pixels, each block the average colour of its pixels. */
    public static Bitmap pixelate(Bitmap source, int size) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int top = 0; top < height; top += size) {
            for (int left = 0; left < width; left += size) {
                int bottom = Math.min(top + size, height);
                int right = Math.min(left + size, width);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int c = pixels[y * width + x];
                        a += Color.alpha(c);
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                    }
                }
                int n = (bottom - top) * (right - left);
                int average = Color.argb((int) (a / n), (int) (r / n), (int) (g / n), (int) (b / n));
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = average;
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The picture written with the text: on a ground of backColor, one character of the text (in turn) per cell of
     * fontSize x fontSize pixels, drawn in the picture's colour at the cell's centre.
     */
    public static Bitmap renderText(Bitmap source, int backColor, String text, int fontSize) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(backColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = fontSize / 2f - (metrics.ascent + metrics.descent) / 2f;
        int index = 0;
        for (int top = 0; top < height; top += fontSize) {
            for (int left = 0; left < width; left += fontSize) {
                paint.setColor(source.getPixel(Math.min(left + fontSize / 2, width - 1), Math.min(top + fontSize / 2, height - 1)));
                canvas.drawText(text, index, index + 1, left + fontSize / 2f, top + baseline, paint);
                index = (index + 1) % text.length();
            }
        }
        return result;
    }
}

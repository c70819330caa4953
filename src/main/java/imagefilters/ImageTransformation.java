/*
 * Turns a bitmap into a sketch for Glide. Each pixel's grey level is computed first, then the
 * Sobel edge strength at each pixel sets how dark it becomes, and the result goes into a pool
 * bitmap of the input's size. equals, hashCode and the cache key make every instance count as the
 * same transformation.
 */
package imagefilters;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation to a pencil sketch: the picture's edges (Sobel on its grey levels) dark on white. */
public class ImageTransformation extends BitmapTransformation {

    /**
     * Bytes fed to the disk cache key; the same for every instance.
     */
    private static final byte[] ID = "imagefilters.ImageTransformation".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Integer luma weights summing to 1000: pure red 255,0,0 gives 255*299/1000 = 76.
            grey[i] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Neighbours are clamped to the image, so at a border the pixel stands in for its
                // missing neighbour.
                int x0 = Math.max(x - 1, 0), x1 = Math.min(x + 1, width - 1);
                int y0 = Math.max(y - 1, 0), y1 = Math.min(y + 1, height - 1);
                int gx = grey[y0 * width + x1] + 2 * grey[y * width + x1] + grey[y1 * width + x1]
                        - grey[y0 * width + x0] - 2 * grey[y * width + x0] - grey[y1 * width + x0];
                int gy = grey[y1 * width + x0] + 2 * grey[y1 * width + x] + grey[y1 * width + x1]
                        - grey[y0 * width + x0] - 2 * grey[y0 * width + x] - grey[y0 * width + x1];
                // Flat areas give gx = gy = 0, so v = 255 (white); a step from 0 to 255 gives gx =
                // 1020, capped at 255, so v = 0 (black).
                int v = 255 - Math.min(255, (int) Math.sqrt(gx * gx + gy * gy));
                // Overwriting pixels is harmless because the kernels read only grey; the output is
                // opaque.
                pixels[y * width + x] = Color.rgb(v, v, v);
            }
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation;
    }

    @Override
    public int hashCode() {
        return ImageTransformation.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}

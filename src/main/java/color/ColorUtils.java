/*
 * Color helpers: a perceived-darkness score and a dark test built on it, alpha-weighted blending
 * of two colors, theme attribute lookup with fallbacks, and a hue wheel array. Every method is
 * static and keeps no state.
 */
package color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class ColorUtils {

    public static boolean isColorDark(@ColorInt int color) {
        // A darkness above 0.4 counts as dark: pure red scores 0.741 and is dark, while pure green
        // scores 0.333 and is not.
        return getColorDarkness(color) > 0.4;
    }

    public static double getColorDarkness(@ColorInt int color) {
        // Transparent is given 0.0 here because its channels are all zero and the formula would
        // otherwise rate it fully dark. Alpha is ignored for every other color.
        if (color == Color.BLACK) {
            return 1.0;
        } else if (color == Color.WHITE || color == Color.TRANSPARENT) {
            return 0.0;
        } else {
            return 1.0 - (0.259 * Color.red(color) + 0.667 * Color.green(color) + 0.074 * Color.blue(color)) / 255.0;
        }
    }

    @ColorInt
    public static int blendColors(@ColorInt int color1, @ColorInt int color2) {
        // The alpha of color1 sets its weight, color2's alpha is unused, and the result is opaque.
        // With alpha 128, blending red 255 with red 0 gives 128.
        float amount = Color.alpha(color1) / 255.0f;
        return Color.rgb(
                (int) ((amount * Color.red(color1)) + ((1.0f - amount) * Color.red(color2))),
                (int) ((amount * Color.green(color1)) + ((1.0f - amount) * Color.green(color2))),
                (int) ((amount * Color.blue(color1)) + ((1.0f - amount) * Color.blue(color2)))
        );
    }

    @ColorInt
    public static int resolveThemeColor(Context context, @AttrRes int id, @ColorInt int defaultColor) {
        final TypedValue tv = new TypedValue();
        try {
            context.getTheme().resolveAttribute(id, tv, true);
            // No resource id means the value was given inline. Inline data of 0 is treated as
            // unresolved and falls back to the default.
            if (tv.resourceId == 0) {
                return tv.data == 0 ? defaultColor : tv.data;
            } else {
                return ContextCompat.getColor(context, tv.resourceId);
            }
        } catch (Exception e) {
            return defaultColor;
        }
    }

    @ColorInt
    public static int resolveThemeColorRes(Context context, @AttrRes int attr, @ColorRes int defaultColorRes) {
        final TypedValue tv = new TypedValue();
        try {
            context.getTheme().resolveAttribute(attr, tv, true);
            if (tv.resourceId == 0) {
                return tv.data == 0 ? ContextCompat.getColor(context, defaultColorRes) : tv.data;
            } else {
                return ContextCompat.getColor(context, tv.resourceId);
            }
        } catch (Exception e) {
            return ContextCompat.getColor(context, defaultColorRes);
        }
    }

    public static int[] createHueColors(float sat, float val) {
        int[] colors = new int[13];
        for (int ii = 0; ii <= 12; ii++) {
            colors[ii] = Color.HSVToColor(new float[]{30 * ii, sat, val});
        }
        return colors;
    }

}

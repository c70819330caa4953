/*
 * Callback for a picked value, possibly null, plus a custom color int.
 */
package picker;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public interface ColorPickListener<T> {
    void onColorPicked(@Nullable T color, @ColorInt int customColor);
}

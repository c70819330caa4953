package picker;

import androidx.annotation.StyleRes;

public interface PickerTheme {
    /**
     * Returns a picker style.
     */
    @StyleRes
    int requestTheme();

    /**
     * Returns the corner radius in pixels.
     */
    int requestCornerRadiusPx();

    /**
     * Returns whether the picker retains its instance.
     */
    boolean requestRetainInstance();
}

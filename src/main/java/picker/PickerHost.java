package picker;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * Host that the picker talks to.
 */
public interface PickerHost {

    /**
     * Returns an optional picker theme.
     */
    @Nullable
    PickerTheme getPickerTheme();

    /**
     * Handles an activity request from the picker; the result goes back through the callback.
     */
    void handleActivityRequest(ResultCallback callback, Intent intent);

    /**
     * Handles a permissions request from the picker; the result goes back through the callback.
     */
    void handlePermissionsRequest(ResultCallback callback, String... permissions);

    /**
     * Returns a fragment manager, or null.
     */
    @Nullable
    FragmentManager requestFragmentManager();
}

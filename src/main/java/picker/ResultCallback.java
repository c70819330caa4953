package picker;

import android.content.Intent;

public interface ResultCallback {
    /**
     * Gets called when an activity request, made through {@link PickerHost}, returns.
     */
    void onActivityResult(int requestCode, Intent data);

    /**
     * Gets called when a permissions request, made through {@link PickerHost}, returns.
     */
    void  onRequestPermissionsResult(String[] permissions, int[] grantResults);
}

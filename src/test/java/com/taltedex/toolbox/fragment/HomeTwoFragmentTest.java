package com.taltedex.toolbox.fragment;

import static com.taltedex.toolbox.activity.MainActivityTest.page;
import static com.taltedex.toolbox.activity.MainActivityTest.run;
import static com.taltedex.toolbox.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.taltedex.toolbox.activity.MainActivity;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTwoFragmentTest {

    @Test
    public void showsTheDeviceAndReportsThePresetListItCannotLoad() throws InterruptedException {
        MainActivity activity = start();
        activity.findViewById(R.id.tools).performClick();
        run(1100);
        HomeTwoFragment tools = page(activity, 1);
        assertEquals(Build.BRAND, tools.binding.androidManufacturer.getText().toString());
        assertEquals(Build.VERSION.RELEASE, tools.binding.androidSdk.getText().toString());
        assertEquals(activity.getString(R.string.app_edition), tools.binding.androidPhone.getText().toString());

        // nothing answers the preset list's address: an error toast, no list
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            run(100);
        }
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(ContextCompat.getColor(activity, R.color.utils_toast_error),
                ((GradientDrawable) toast.getView().getBackground()).getColor().getDefaultColor());
        assertNull(tools.binding.rv.getAdapter());
    }
}

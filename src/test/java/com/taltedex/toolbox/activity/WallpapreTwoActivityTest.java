package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.appbar.MaterialToolbar;
import com.ztaxx.ztaxx.R;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class WallpapreTwoActivityTest {

    // the category comes as the extras the launchers give (both under the hidden key ""); the list request
    // goes to the hidden server address with the hidden method and fails: the loading dialog closes and the error shows
    @Test
    public void opensTheCategoryGivenAndShowsTheFailedRequest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpapreTwoActivity.class)
                .putExtra("", "Landscapes");
        WallpapreTwoActivity activity = Robolectric.buildActivity(WallpapreTwoActivity.class, intent).setup().get();
        assertEquals("Landscapes", ((MaterialToolbar) activity.findViewById(R.id.toolBar)).getTitle().toString());
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        GradientDrawable bubble = (GradientDrawable) ShadowToast.getLatestToast().getView().getBackground();
        assertEquals(ContextCompat.getColor(activity, R.color.utils_toast_error), bubble.getColor().getDefaultColor());
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
    }
}

package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class WallpaperOneActivityTest {

    @Test
    public void categoriesFillTheGridAndATapOpensTheCategoryGrid() {
        WallpaperOneActivity activity = Robolectric.buildActivity(WallpaperOneActivity.class).setup().get();

        // a reply of the shape the callback reads (its keys are the app's hidden strings)
        new WallpaperListCallback(activity).onSuccess("", "{\"\":{\"\":[{\"\":\"Nature\"},{\"\":\"Cars\"}]}}", new HashMap<>());
        assertFalse(AppUtils.loadingDialog.isShowing());

        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("Cars", ((TextView) rv.getChildAt(1).findViewById(R.id.txt1)).getText().toString());
        rv.getChildAt(1).findViewById(R.id.cardview1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpapreTwoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Cars", started.getStringExtra(""));
    }

    @Test
    public void theRequestToTheHiddenServerFailsClosingTheLoadingDialog() {
        WallpaperOneActivity activity = Robolectric.buildActivity(WallpaperOneActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppUtils.loadingDialog.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
    }
}

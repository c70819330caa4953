/*
 * Checks that CompleteOptimizationActivity, when its preset-list request fails, keeps the list
 * hidden with no adapter and shows a toast once the main looper's queued work has run.
 */
package com.taltedex.toolbox.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompleteOptimizationActivityTest {

    @Test
    public void presetListRequestToTheHiddenServerFailsWithAnErrorToast() {
        CompleteOptimizationActivity activity = Robolectric.buildActivity(CompleteOptimizationActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // the request fails at once (its address is hidden): the spinner is gone, the list stays hidden
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        // Runs the tasks posted to the main looper, so a failure callback delivered there has
        // acted before the toast and the adapter are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowToast.getLatestToast());
        // A null adapter shows that the failure path bound no preset data to the list.
        assertNull(rv.getAdapter());
    }
}

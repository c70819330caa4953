/*
 * Checks that AvatarToolActivity's binding points at the toolbar in its layout and that its
 * ViewPager2 keeps six pages off screen but has no adapter yet.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.viewpager2.widget.ViewPager2;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvatarToolActivityTest {

    @Test
    public void opensWithItsToolbarAndAPagerWithoutPages() {
        AvatarToolActivity activity = Robolectric.buildActivity(AvatarToolActivity.class).setup().get();

        assertEquals(activity.findViewById(R.id.toolBar), activity.binding.toolBar);
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        assertEquals(6, pager.getOffscreenPageLimit());
        // A null adapter means the pager shows no pages until something sets one.
        assertNull(pager.getAdapter());
    }
}

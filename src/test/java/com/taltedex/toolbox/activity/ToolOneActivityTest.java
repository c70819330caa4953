/*
 * Opens the avatar tools screen and checks six tabs backed by a ViewPager2 whose adapter has six
 * pages. Selecting a tab moves the pager to that page, and the page shown is an AvatarFragment.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.taltedex.toolbox.fragment.AvatarFragment;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolOneActivityTest {

    @Test
    public void sixTabsEachAnAvatarPage() {
        ToolOneActivity activity = Robolectric.buildActivity(ToolOneActivity.class).setup().get();
        // Runs posted work so the tabs and pager are built before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        // Tab count and page count must agree, or selecting a tab could point past the last page.
        assertEquals(6, pager.getAdapter().getItemCount());
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the tab at index 2 must move the pager to page 2.
        assertEquals(2, pager.getCurrentItem());
        // FragmentStateAdapter tags each fragment "f" plus its item id, which is the position by
        // default, so "f2" is the third page.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f2") instanceof AvatarFragment);
    }
}

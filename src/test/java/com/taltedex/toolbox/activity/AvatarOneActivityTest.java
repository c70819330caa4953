/*
 * Robolectric tests for AvatarOneActivity's tabbed pager. The first test recreates the activity
 * and reads the first page's private category field by reflection, so it checks what survives the
 * rebuild. The second counts tabs and pages, feeds the first page a scraped list through
 * AvatarResponseCallback, and clicks the single card that results to check that AvatarTwoActivity
 * is started. Each test idles the main looper after setup because the pager attaches its fragments
 * through posted work.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.taltedex.toolbox.fragment.AvatarFragment;
import com.taltedex.toolbox.fragment.AvatarResponseCallback;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AvatarOneActivityTest {

    // the system recreates the screen (rotation): its pages come back with the category each was given
    @Test
    public void recreatingTheScreenKeepsItsPages() throws Exception {
        ActivityController<AvatarOneActivity> controller = Robolectric.buildActivity(AvatarOneActivity.class).setup();
        // Without this idle the first page may not exist yet, so recreate would have nothing to
        // save and restore.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        // The restored fragments are re-attached through posted work as well, so the looper is
        // idled again before the lookup.
        shadowOf(Looper.getMainLooper()).idle();

        // FragmentStateAdapter tags each fragment "f" plus its item id, so "f0" is the first tab's
        // page.
        AvatarFragment page = (AvatarFragment) controller.get().getSupportFragmentManager().findFragmentByTag("f0");
        // The field is private, so reflection is the only way to read the restored value.
        Field category = AvatarFragment.class.getDeclaredField("category");
        category.setAccessible(true);
        assertEquals("", category.get(page));
    }

    @Test
    public void sixTabsOfAvatarPagesAndASetTapOpensTheSetViewer() {
        AvatarOneActivity activity = Robolectric.buildActivity(AvatarOneActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The tab count and the adapter's item count must agree; a mismatch would leave tabs with
        // no page behind them.
        assertEquals(6, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        assertEquals(6, ((ViewPager2) activity.findViewById(R.id.viewpager)).getAdapter().getItemCount());
        AvatarFragment page = (AvatarFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");

        // a page of the shape the callback scrapes (its markers are the app's hidden strings)
        new AvatarResponseCallback(page, page.binding).onResponse("<ul><li>set</li></ul>", 0);
        // The callback fills the list before returning, so the count can be checked without
        // idling; the one li element gives one item.
        RecyclerView rv = page.binding.rv;
        assertEquals(1, rv.getAdapter().getItemCount());
        // RecyclerView creates its item views only when it is laid out; without these two calls
        // getChildAt(0) would return null.
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).findViewById(R.id.cardview1).performClick();

        // Robolectric records the intent instead of launching the activity, so the target class
        // and extra can be read back.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AvatarTwoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("", started.getStringExtra(""));
    }
}

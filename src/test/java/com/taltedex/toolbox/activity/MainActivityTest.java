/*
 * Starts MainActivity the way the splash does and drives its bottom bar, first-run notice,
 * back-press exit dialog, folder picker buttons and settings button. The public helpers start, run
 * and page work together: start pauses the choreographer and builds the activity, and run advances
 * the looper clock in small steps so frames happen only when a test asks for time. page reads a
 * tab's fragment straight from the pager's PagerAdapter. Every test begins with start, so each one
 * sees the state after 100 ms of startup.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.DocumentsContract;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taltedex.toolbox.adapter.PagerAdapter;
import com.taltedex.toolbox.fragment.HomeFourFragment;
import com.taltedex.toolbox.fragment.HomeOneFragment;
import com.taltedex.toolbox.fragment.HomeThreeFragment;
import com.taltedex.toolbox.fragment.HomeTwoFragment;
import com.ztaxx.ztaxx.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Started the way the splash starts it on the server's answer. */
    public static MainActivity start() {
        // the permission buttons pulse for ever: frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
        // The intent is built on the application context because no activity exists yet to start
        // from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // This 100 ms lets the first frames and posted setup work, such as the first-run notice,
        // run before the caller looks.
        run(100);
        return activity;
    }

    /** Lets the main looper, frames and animations included, run for the given time, a few frames at a time. */
    public static void run(long millis) {
        // Stepping in 50 ms slices, not one idleFor(millis), runs the tasks and frames due at each
        // step in order. For 1100 ms that is 22 steps, and a value that is not a multiple of 50
        // rounds up: 120 gives three steps, or 150 ms.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The page of the given tab, the fragment the pager shows there. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity activity, int tab) {
        // The unchecked cast trusts the caller; asking for the wrong fragment type fails with
        // ClassCastException where the result is used.
        return (T) ((PagerAdapter) activity.binding.viewpager.getAdapter()).getItem(tab);
    }

    @Test
    public void bottomBarSwitchesTheFourTabs() {
        MainActivity activity = start();
        PagerAdapter pages = (PagerAdapter) activity.binding.viewpager.getAdapter();
        assertEquals(4, pages.getCount());
        Class<?>[] types = {HomeOneFragment.class, HomeTwoFragment.class, HomeThreeFragment.class, HomeFourFragment.class};
        int[] tabs = {R.id.home, R.id.tools, R.id.find, R.id.about};
        // Going from the last tab to the first means every tab, the first included, is reached
        // from another page and not from wherever the pager opened.
        for (int i = 3; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            // 1100 ms covers the page change and its animation before the current item and
            // fragment state are checked.
            run(1100);
            assertEquals(i, activity.binding.viewpager.getCurrentItem());
            Fragment page = pages.getItem(i);
            assertTrue(types[i].isInstance(page));
            // isResumed and a non-null view show that the pager attached and started the fragment,
            // not just created it.
            assertTrue(page.isResumed());
            assertNotNull(page.getView());
        }
    }

    @Test
    public void firstRunNoticeIsClosedByItsButton() {
        MainActivity activity = start();
        // Other dialogs may be up at the same time, so the notice is picked out by type instead of
        // being taken as the latest.
        Dialog notice = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof BottomSheetDialog).findFirst().get();
        assertTrue(notice.isShowing());
        // The key is absent before the button is pressed and present after it, which shows that
        // the click, not startup, records the notice as seen.
        assertFalse(MainActivity.sp.contains(""));
        notice.findViewById(R.id.succeed).performClick();
        assertFalse(notice.isShowing());
        assertTrue(MainActivity.sp.contains(""));
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        MainActivity activity = start();
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The negative button only dismisses the dialog; running the looper lets any posted finish
        // happen before checking that none did.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run(100);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Each back press opens a new dialog, so it is fetched again.
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void folderButtonsOpenTheSystemFolderPicker() {
        MainActivity activity = start();
        activity.binding.gjfQx.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker is started with an initial location, and the second button starts the same
        // kind of picker.
        assertTrue(picker.hasExtra(DocumentsContract.EXTRA_INITIAL_URI));
        activity.binding.gfQx.performClick();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsButtonOpensSettings() {
        MainActivity activity = start();
        activity.binding.bu2.performClick();
        assertEquals(SettingsApp.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

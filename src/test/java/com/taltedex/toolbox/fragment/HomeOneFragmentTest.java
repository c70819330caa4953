package com.taltedex.toolbox.fragment;

import static com.taltedex.toolbox.activity.MainActivityTest.page;
import static com.taltedex.toolbox.activity.MainActivityTest.run;
import static com.taltedex.toolbox.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.taltedex.colorpickerdialog.dialogs.ColorPickerDialog;
import com.taltedex.toolbox.activity.EditImageQualityDIY;
import com.taltedex.toolbox.activity.MainActivity;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeOneFragmentTest {

    @Test
    public void gameConfigButtonWritesThroughConfigFileManager() {
        MainActivity activity = start();
        HomeOneFragment home = page(activity, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        home.binding.clcDiy120.performClick();
        // ConfigFileManager reports the write; the preset it copies is not among the app's assets
        assertEquals(activity.getString(R.string.config_not_written), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qualityEditorIsChosenFromAList() {
        MainActivity activity = start();
        HomeOneFragment home = page(activity, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        home.binding.EditImageQuality.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getAdapter().getCount());
        shadowOf(choice.getListView()).performItemClick(0);
        assertEquals(EditImageQualityDIY.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overlayAndColourButtonsStayBehindTheTaskGate() {
        MainActivity activity = start();
        HomeOneFragment home = page(activity, 0);
        CharSequence state = home.binding.tvZl.getText();
        for (View button : new View[]{home.binding.zlZl, home.binding.zlWd, home.binding.zlDc, home.binding.zlColor}) {
            button.performClick();
            run(100);
            Dialog task = ShadowDialog.getLatestDialog();
            assertTrue(task.isShowing());
            assertEquals(activity.getString(R.string.task_locked), ((TextView) task.findViewById(R.id.tv1)).getText().toString());
            task.dismiss();
        }
        assertEquals(state, home.binding.tvZl.getText());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ColorPickerDialog));
    }

    // a reply without the list (its key missing) says the list is empty instead of crashing
    @Test
    public void aReplyWithoutTheListShowsTheEmptyListDialog() {
        MainActivity activity = start();
        HomeOneFragment home = page(activity, 0);
        new ListLoadCallback(home, home.binding).onSuccess("", "{\"total\":0}", new HashMap<>());

        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedWithoutServerHidesTheBannerAndEndsTheRefresh() throws InterruptedException {
        MainActivity activity = start();
        HomeOneFragment home = page(activity, 0);
        for (int i = 0; i < 50 && home.binding.banner.getVisibility() != View.GONE; i++) {
            Thread.sleep(100);
            run(100);
        }
        assertEquals(View.GONE, home.binding.banner.getVisibility());
        run(2000);
        // the list request failed too, and ended the pull-to-refresh
        assertEquals(RefreshState.None, home.binding.srl.getState());
    }
}

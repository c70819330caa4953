package com.taltedex.toolbox.fragment;

import static com.taltedex.toolbox.activity.MainActivityTest.page;
import static com.taltedex.toolbox.activity.MainActivityTest.run;
import static com.taltedex.toolbox.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.taltedex.toolbox.activity.BrowserJsActivity;
import com.taltedex.toolbox.activity.MainActivity;
import com.taltedex.toolbox.activity.SniffingActivity;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.SessionUrlBuilder;
import app.util.UrlChecker;

@RunWith(RobolectricTestRunner.class)
public class HomeFourFragmentTest {

    private static HomeFourFragment open(MainActivity activity) {
        activity.findViewById(R.id.about).performClick();
        run(1100);
        return page(activity, 3);
    }

    @Test
    public void profileEditIsStored() {
        MainActivity activity = start();
        HomeFourFragment me = open(activity);
        me.binding.FHFUserInfo.performClick();
        run(100);
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, choices.getListView().getAdapter().getCount());
        shadowOf(choices.getListView()).performItemClick(0);
        run(100);

        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputEditText) edit.findViewById(R.id.textInputEditText)).setText("avatar-42");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        assertFalse(edit.isShowing());
        assertEquals("avatar-42", MainActivity.sp.getString("", null));
        assertEquals(ContextCompat.getColor(activity, R.color.utils_toast_success),
                ((GradientDrawable) ShadowToast.getLatestToast().getView().getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void webPageCardsOpenTheInAppBrowsers() {
        MainActivity activity = start();
        HomeFourFragment me = open(activity);
        me.binding.gedan.performClick();
        Intent playlist = shadowOf(activity).getNextStartedActivity();
        assertEquals(SniffingActivity.class.getName(), playlist.getComponent().getClassName());
        assertEquals(SessionUrlBuilder.appendUserId(UrlChecker.buildUrl("")), playlist.getStringExtra(""));

        me.binding.WTFK.performClick();
        assertEquals(SniffingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        me.binding.help.performClick();
        assertEquals(SniffingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        me.binding.AboutUs.performClick();
        assertEquals(BrowserJsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

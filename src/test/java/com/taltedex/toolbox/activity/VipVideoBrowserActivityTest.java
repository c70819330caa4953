package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class VipVideoBrowserActivityTest {

    @Test
    public void siteOpensInTheBrowserAndParsingItsPageFailsOnTheHiddenLine() throws Exception {
        VipVideoActivity parser = Robolectric.buildActivity(VipVideoActivity.class).setup().get();
        parser.findViewById(R.id.button3).performClick();
        Intent intent = shadowOf(parser).getNextStartedActivity();
        VipVideoBrowserActivity activity = Robolectric.buildActivity(VipVideoBrowserActivity.class, intent).setup().get();
        ViewGroup root = activity.findViewById(R.id.root);
        assertTrue(((ViewGroup) root.getChildAt(1)).getChildAt(0) instanceof WebView);
        shadowOf(activity).clickMenuItem(3);
        assertTrue(AppUtils.loadingDialog.isShowing());
        LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

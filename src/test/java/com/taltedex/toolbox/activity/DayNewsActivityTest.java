package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookupFixtures.ShadowRequestParams.class, instrumentedPackages = "app.util")
public class DayNewsActivityTest {

    @Test
    public void failedRequestClosesTheLoadingDialogAndAReplyShowsTheDigest() {
        DayNewsActivity activity = Robolectric.buildActivity(DayNewsActivity.class).setup().get();
        // opening sent the request: the loading dialog came up, and the failure (already run) closed it and said so
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        LookupFixtures.assertErrorToast(activity);

        LookupFixtures.ShadowRequestParams.callback.onSuccess("", "{\"\":{\"\":\"2024-05-01\"}}", new HashMap<>());
        assertEquals("2024-05-01", ((TextView) activity.findViewById(R.id.date)).getText().toString());
        assertEquals("2024-05-01", ((TextView) activity.findViewById(R.id.weiyu)).getText().toString());
    }

    // Help opens its dialog; Save image starts saving the digest's picture (the loading dialog comes up)
    @Test
    public void menuOpensTheHelpAndSavesTheImage() {
        DayNewsActivity activity = Robolectric.buildActivity(DayNewsActivity.class).setup().get();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu();
        menu.performIdentifierAction(R.id.help, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        menu.performIdentifierAction(R.id.save_image, 0);
        assertSame(AppUtils.loadingDialog, ShadowDialog.getLatestDialog());
        assertTrue(AppUtils.loadingDialog.isShowing());
        AppUtils.loadingDialog.dismiss(); // the hidden picture address never loads; the next test starts with no dialog up
    }
}

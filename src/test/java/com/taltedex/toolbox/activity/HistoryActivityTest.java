/*
 * Drives HistoryActivity under Robolectric with LookupFixtures.ShadowRequestParams installed,
 * which keeps the callback handed to each RequestParams.sendRequest call and still lets the real
 * request run. The first test lets the opening request fail, then feeds the kept callback a page
 * by hand and checks the list and the row's copy to the clipboard. The second walks the toolbar
 * menu through Help and the date picker. Both idle the main looper so that posted work, the
 * failure included, has run before anything is asserted.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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
public class HistoryActivityTest {

    @Test
    public void openingRequestsTheDayAndAReplyFillsTheListWhoseRowCopies() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // opening sent the request (the loading dialog came up); nothing answers the hidden address: the failure closes it
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rv = activity.findViewById(R.id.rv);
        // A failed request leaves the list with no adapter, so any adapter seen later can only
        // come from the reply fed in below.
        assertNull(rv.getAdapter());

        // Registers the layout inflater under the service name the row code looks up; this has to
        // happen before the reply builds rows.
        LookupFixtures.answerHiddenService(activity, Context.LAYOUT_INFLATER_SERVICE);
        // Answers through the callback the shadow kept from the opening request, as if the server
        // had sent this one-item page.
        LookupFixtures.ShadowRequestParams.callback.onSuccess("", "<li>1949 events</li>", new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        // every cut mark is hidden (""), so the page gives one row of empty fields
        assertEquals(1, rv.getAdapter().getItemCount());
        // Clicking the row's card copies it; a non-null primary clip afterwards shows the copy
        // ran, whatever the empty fields held.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview1).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
    }

    // Help opens its dialog; the date picker's date sends that day's request, whose failure closes the loading dialog
    @Test
    public void menuOpensTheHelpAndADatePickerWhoseDateIsLookedUp() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu();
        menu.performIdentifierAction(R.id.help, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        menu.performIdentifierAction(R.id.pick_date, 0);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows that no other dialog opened after the loading one.
        assertSame(AppUtils.loadingDialog, ShadowDialog.getLatestDialog());
        assertFalse(AppUtils.loadingDialog.isShowing());
    }
}

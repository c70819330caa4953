/*
 * Checks the hero list and detail screens without a server. Opening the screen requests a list,
 * and that request fails. The test then builds a SearchCallback and a DetailCallback by hand and
 * feeds them JSON replies. The first fills the RecyclerView, and the second, built from the search
 * callback, shows the detail dialog for the tapped hero.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SgameInquireActivityTest {

    @Test
    public void listFailsThenAReplyFillsItAndATappedHeroShowsItsDetail() {
        SgameInquireActivity activity = Robolectric.buildActivity(SgameInquireActivity.class).setup().get();
        // opening requested the list; the failure closed the loading dialog
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Bound to the activity; a one-element JSON array should yield a single row at position 0.
        SearchCallback search = new SearchCallback(activity);
        search.onResponse("[{\"\":\"Arthur\"}]", 0);
        // Lets the adapter bind its rows, since findViewHolderForAdapterPosition returns null for
        // a position not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = activity.binding.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name);
        assertEquals("Arthur", name.getText().toString());

        activity.binding.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview1).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the preselected first choice, which starts the detail
        // request.
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // choice 0 requested the detail: a loading dialog came up and the failure closed it
        Dialog loading = ShadowDialog.getLatestDialog();
        // A dialog other than the choice dialog must be the latest one, proving a loading dialog
        // was opened.
        assertNotSame(choice, loading);
        assertFalse(loading.isShowing());

        // The detail reply nests the name one object deep; the expected message is that one name
        // repeated seven times.
        new DetailCallback(search).onResponse("{\"\":{\"\":\"Arthur\"}}", 0);
        AlertDialog detail = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("ArthurArthurArthurArthurArthurArthurArthur",
                ((TextView) detail.findViewById(android.R.id.message)).getText().toString());
    }
}

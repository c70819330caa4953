/*
 * Tests AbbreviationActivity's lookup screen. An empty query only raises the input error. A real
 * query shows a loading dialog that closes after the request fails. A reply handed straight to
 * AbbreviationResultCallback then fills the result grid, and tapping an entry copies its text to
 * the clipboard and shows a toast.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AbbreviationActivityTest {

    @Test
    public void emptyQueryShowsTheInputErrorAndSendsNothing() {
        AbbreviationActivity activity = Robolectric.buildActivity(AbbreviationActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        // No dialog means no loading indicator came up, so no request was started.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void searchFailsThenAReplyFillsTheGridAndATapCopies() {
        AbbreviationActivity activity = Robolectric.buildActivity(AbbreviationActivity.class).setup().get();
        activity.binding.textInputEditText.setText("yyds");
        activity.binding.fab.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());

        // Called for the layout inflater service before the grid's rows are built from the reply,
        // just as it is called for the clipboard service before the copy.
        LookupFixtures.answerHiddenService(activity, Context.LAYOUT_INFLATER_SERVICE);
        // The reply skips the network and goes straight to the callback: one object holding a list
        // of two entries, so the grid should hold two items and the second should read dou dou.
        new AbbreviationResultCallback(activity).onResponse("[{\"\":[\"you you\",\"dou dou\"]}]", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        Button second = activity.binding.rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button1);
        assertEquals("dou dou", second.getText().toString());

        LookupFixtures.answerHiddenService(activity, Context.CLIPBOARD_SERVICE);
        second.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("dou dou", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast(""));
    }
}

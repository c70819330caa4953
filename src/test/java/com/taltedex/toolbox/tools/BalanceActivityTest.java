package com.taltedex.toolbox.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Test
    public void theTypedAmountBecomesTheBalance() {
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        activity.findViewById(R.id.money).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        ((TextView) dialog.findViewById(R.id.textInputEditText)).setText("8888.88");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("8888.88", ((TextView) activity.findViewById(R.id.moneyA)).getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}

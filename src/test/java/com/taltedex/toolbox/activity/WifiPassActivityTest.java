package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WifiPassActivityTest {

    @Test
    public void withoutRootTheSavedNetworksCannotBeReadAndTheErrorShows() throws Exception {
        WifiPassActivity activity = Robolectric.buildActivity(WifiPassActivity.class).setup().get();
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
    }

    @Test
    public void theSecuredNetworksAreListedWithTheirOwnPasswordsAndATapShowsOneToCopy() {
        WifiPassActivity activity = Robolectric.buildActivity(WifiPassActivity.class).setup().get();
        new WifiPassActivity.WifiInfoLoadTask(activity).showNetworks("<WifiConfigStoreData><NetworkList>"
                + network("<string name=\"SSID\">&quot;CafeFree&quot;</string><null name=\"PreSharedKey\" />")
                + network("<string name=\"SSID\">&quot;HomeNet&quot;</string><string name=\"PreSharedKey\">&quot;secret123&quot;</string>")
                + network("<string name=\"SSID\">&quot;Tom &amp; Ann&quot;</string><string name=\"PreSharedKey\">&quot;a&amp;b&lt;c&quot;</string>")
                + "</NetworkList></WifiConfigStoreData>");

        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("secret123", ((TextView) rv.getChildAt(0).findViewById(R.id.textview2)).getText().toString());
        rv.getChildAt(1).findViewById(R.id.cardview1).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("a&b<c", ((EditText) dialog.findViewById(R.id.textInputEditText2)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a&b<c", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static String network(String configuration) {
        return "<Network><WifiConfiguration>" + configuration + "</WifiConfiguration><NetworkStatus /></Network>";
    }
}

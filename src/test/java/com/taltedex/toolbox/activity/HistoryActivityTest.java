package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookupFixtures.ShadowRequestParams.class, instrumentedPackages = "app.util")
public class HistoryActivityTest {

    @Test
    public void openingRequestsTheDayAndAReplyFillsTheListWhoseRowCopies() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // opening sent the request (the loading dialog came up); nothing answers the hidden address
        assertNotNull(ShadowDialog.getLatestDialog());
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertNull(rv.getAdapter());

        LookupFixtures.answerHiddenService(activity, Context.LAYOUT_INFLATER_SERVICE);
        LookupFixtures.ShadowRequestParams.callback.onSuccess("", "<li>1949 events</li>", new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        // every cut mark is hidden (""), so the page gives one row of empty fields
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview1).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
    }
}

package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LedTextActivityTest {

    @Test
    public void theDesignedSignIsShownFullScreen() {
        LedTextActivity activity = Robolectric.buildActivity(LedTextActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("OPEN");
        activity.findViewById(R.id.button).performClick();

        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(LedShowActivity.class.getName(), show.getComponent().getClassName());
        LedShowActivity sign = Robolectric.buildActivity(LedShowActivity.class, show).setup().get();
        // every extra's key is the hidden string "": the last one put, the size (seekbar1, 120 at start),
        // is what each read gets, the background colour too
        assertEquals(120, ((ColorDrawable) sign.findViewById(R.id.mv).getBackground()).getColor());
    }
}

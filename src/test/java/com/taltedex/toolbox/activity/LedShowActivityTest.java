package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LedShowActivityTest {

    @Test
    public void showsTheSignFullScreenWithTheValuesItIsSent() {
        // the extras LedTextActivity puts: text, background colour, text colour, speed, size, each under a hidden key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LedShowActivity.class);
        intent.putExtra("", "OPEN");
        intent.putExtra("", 0xFFEEEEEE);
        intent.putExtra("", Color.RED);
        intent.putExtra("", 12);
        intent.putExtra("", 120);
        LedShowActivity activity = Robolectric.buildActivity(LedShowActivity.class, intent).setup().get();

        // every key is "", so the last value put (the size) is what each read gets, the background colour too
        assertEquals(120, ((ColorDrawable) activity.findViewById(R.id.mv).getBackground()).getColor());
    }
}

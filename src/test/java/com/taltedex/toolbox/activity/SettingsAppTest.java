package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.ztaxx.ztaxx.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsAppTest {

    // prefs file, keys and values are the app's hidden strings (""): a tap stores the setting under them
    @Test
    public void theSwitchesStoreTheirSettings() {
        SettingsApp activity = Robolectric.buildActivity(SettingsApp.class).setup().get();
        CompoundButton switch2 = activity.findViewById(R.id.switch2);
        assertTrue(switch2.isChecked());
        switch2.performClick();
        SharedPreferences prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        assertEquals("", prefs.getString("", null));
    }

    // no game config file: its switch shows on; turning it off only explains, it stays on
    @Test
    public void theConfigFileSwitchExplainsAndStaysOn() {
        SettingsApp activity = Robolectric.buildActivity(SettingsApp.class).setup().get();
        CompoundButton switch3 = activity.findViewById(R.id.switch3);
        assertTrue(switch3.isChecked());
        switch3.performClick();
        assertTrue(switch3.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

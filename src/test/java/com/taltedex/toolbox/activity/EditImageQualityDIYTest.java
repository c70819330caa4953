/*
 * Checks RadioButton12 and RadioButton81 in EditImageQualityDIY, presses bu3, and expects the
 * latest toast to read the config_not_written string.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.ztaxx.ztaxx.R;

@RunWith(RobolectricTestRunner.class)
public class EditImageQualityDIYTest {

    // the config's file name and folder are the app's hidden strings (""): ConfigFileManager cannot write there and says so
    @Test
    public void writingTheChosenConfigReportsTheResult() {
        EditImageQualityDIY activity = Robolectric.buildActivity(EditImageQualityDIY.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.RadioButton12)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.RadioButton81)).setChecked(true);
        activity.findViewById(R.id.bu3).performClick();
        // Comparing against the resource string keeps the test valid if the wording changes in
        // resources.
        assertEquals(activity.getString(R.string.config_not_written), ShadowToast.getTextOfLatestToast());
    }
}

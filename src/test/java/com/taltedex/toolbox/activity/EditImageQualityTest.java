package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.Toast;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.ztaxx.ztaxx.R;

import app.text.TextConverter;

@RunWith(RobolectricTestRunner.class)
public class EditImageQualityTest {

    // The config file's folder and name are the app's hidden strings (""): nothing can be read there,
    // so the screen says so; the text typed in is converted through TextConverter.
    @Test
    public void theTypedConfigTextIsConvertedThroughTextConverter() {
        EditImageQuality activity = Robolectric.buildActivity(EditImageQuality.class).setup().get();
        Toast readFailed = ShadowToast.getLatestToast();
        assertNotNull(readFailed);
        assertNull(readFailed.getView());
        EditText edit = activity.findViewById(R.id.edit);
        edit.setText("r.quality=1\nr.fps=60");
        activity.findViewById(R.id.encrypt).performClick();
        assertEquals(TextConverter.convert("r.quality=1\nr.fps=60"), edit.getText().toString());
    }

    // saving without a config that was read crashed on the missing map
    @Test
    public void savingWithoutAReadConfigShowsTheError() {
        EditImageQuality activity = Robolectric.buildActivity(EditImageQuality.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit)).setText("r.quality=1");
        activity.findViewById(R.id.conserve).performClick();
        LookupFixtures.assertErrorToast(activity);
    }
}

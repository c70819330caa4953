/*
 * Has two tests of the translation screen. One sends typed text to the real server and expects the
 * request to fail, leaving an error toast and an empty result. The other calls a hand-built
 * TranslateResultListener, skipping the network, to show that a result reaches the result view.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import listener.TranslateResultListener;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    @Test
    public void theRequestToTheHiddenServerFailsWithAnErrorToast() throws Exception {
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.textInputEditText)).setText("你好");
        activity.findViewById(R.id.translate).performClick();
        // Waits at most 250 × 20 ms, about five seconds, idling the main looper so a toast posted
        // after the failure can appear.
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowToast.getLatestToast());
        // A failure must leave the result view empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void theTranslatedTextIsShown() {
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        // Delivers the text straight to the listener, the path a successful reply would take.
        new TranslateResultListener(activity).onTextResult("Hello");
        assertEquals("Hello", ((TextView) activity.findViewById(R.id.result)).getText().toString());
    }
}

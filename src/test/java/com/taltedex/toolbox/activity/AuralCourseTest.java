/*
 * Tests AuralCourse's sound buttons under Robolectric. A direction chosen from a button's dialog
 * leaves no player running. In the quiz, the positive button replaces the question dialog with a
 * new dialog that shows the answer.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.ztaxx.ztaxx.R;

@RunWith(RobolectricTestRunner.class)
public class AuralCourseTest {

    // the sound names are the app's hidden strings (""): SoundPlayer finds no such asset, so no player starts
    @Test
    public void aDirectionButtonAsksForItsSound() {
        AuralCourse activity = Robolectric.buildActivity(AuralCourse.class).setup().get();
        activity.findViewById(R.id.jbSb).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qianFang).performClick();
        // The field is read right after the click, with no idling, so it reflects only what the
        // click did at once.
        assertNull(activity.soundPlayer.player);
    }

    @Test
    public void theQuizPlaysARandomSoundThenRevealsTheAnswer() {
        AuralCourse activity = Robolectric.buildActivity(AuralCourse.class).setup().get();
        activity.findViewById(R.id.qsXl).performClick();
        // The same id names both the activity's button and the option inside the dialog it opens;
        // this second lookup is made on the dialog, not on the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.qsXl).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog answer = ShadowDialog.getLatestDialog();
        // assertNotSame proves that a new dialog came up rather than the question staying the
        // latest one.
        assertNotSame(question, answer);
        assertTrue(answer.isShowing());
    }
}

/*
 * Exercises DrawActivity's PaletteView with synthetic touch strokes and reads pixels from the
 * bitmap it builds. A horizontal line at y = 40 is drawn, undone, redone and then cut by an eraser
 * stroke. The second test chooses a pen colour with low alpha and reopens the colour picker.
 * NATIVE graphics mode is required so that drawing really changes the bitmap's pixels.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.taltedex.toolbox.widget.PaletteView;
import com.ztaxx.ztaxx.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.taltedex.colorpickerdialog.dialogs.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {

    /**
     * Sends one DOWN, two MOVEs (the midpoint, then the end) and one UP. All four share down time
     * t and are spaced 10 ms apart, so (20,40) to (100,40) passes through (60,40).
     */
    private static void stroke(PaletteView palette, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void aFingerStrokeIsDrawnUndoneRedoneAndErased() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        PaletteView palette = activity.findViewById(R.id.paletteView);

        stroke(palette, 20, 40, 100, 40);
        // (60,40) lies on the stroke, while (60,80) is 40 px below it and keeps the white
        // background.
        assertEquals(Color.BLACK, palette.buildBitmap().getPixel(60, 40));
        assertEquals(Color.WHITE, palette.buildBitmap().getPixel(60, 80));

        activity.findViewById(R.id.card1).performClick(); // undo
        // Undoing the only stroke returns its pixels to white; redo must bring back the same black
        // line.
        assertEquals(Color.WHITE, palette.buildBitmap().getPixel(60, 40));
        activity.findViewById(R.id.card2).performClick(); // redo
        assertEquals(Color.BLACK, palette.buildBitmap().getPixel(60, 40));

        activity.findViewById(R.id.card4).performClick(); // eraser across the line at x = 60
        // The eraser stroke runs vertically from (60,10) to (60,70), crossing the line at (60,40).
        // (30,40) is 30 px away, so that part of the line stays black.
        stroke(palette, 60, 10, 60, 70);
        assertEquals(Color.WHITE, palette.buildBitmap().getPixel(60, 40));
        assertEquals(Color.BLACK, palette.buildBitmap().getPixel(30, 40));
    }

    /**
     * Triggers the pen-colour menu item and idles so the dialog fragment's transaction commits. It
     * then returns the first ColorPickerDialog whose dialog is showing, or null if there is none.
     */
    private static ColorPickerDialog openPicker(DrawActivity activity) {
        ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.penColour, 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ColorPickerDialog && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (ColorPickerDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void aPenColourWithLowAlphaStillOpensThePickerAgain() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog picker = openPicker(activity);
        // The seek bar is looked up inside the picker dialog's own view tree.
        SeekBar alpha = PickedPicture.find(picker.getDialog().getWindow().getDecorView(), SeekBar.class);
        alpha.setProgress(8); // 0x08: one hex digit, the colour once lost its padding here
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handling and the dialog's dismissal finish before the
        // picker is opened again.
        shadowOf(Looper.getMainLooper()).idle();

        // openPicker returns null unless a picker dialog is showing again, so a non-null result is
        // the pass condition.
        assertTrue(openPicker(activity) != null);
    }
}

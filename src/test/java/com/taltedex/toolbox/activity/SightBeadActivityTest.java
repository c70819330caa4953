/*
 * Tests the crosshair overlay screen under a test Application that routes the overlay's service
 * name to the window service. That lets overlays() list the views added to the shadow window
 * manager. setUp stores "40" before any activity starts, so size, x and y all start from 40.
 * startGranted grants the overlay permission before building the screen, and the permission test
 * skips this step.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.taltedex.toolbox.ToolboxApplication;
import com.ztaxx.ztaxx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SightBeadActivityTest.App.class)
public class SightBeadActivityTest {

    /** The app, where the hidden system-service name of the overlay ("" here) names the window service, as it does on a device. */
    public static class App extends ToolboxApplication {
        @Override
        public Object getSystemService(String name) {
            // Only the name the overlay asks for is redirected; every other name passes through
            // unchanged.
            return super.getSystemService(name.isEmpty() ? Context.WINDOW_SERVICE : name);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // size, x and y as the screen stored them on its last run (file and keys are hidden: "" here)
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "40").commit();
    }

    private List<View> overlays() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // getViews lists the views currently added, so contains() tells whether the overlay is
        // showing.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private SightBeadActivity startGranted() {
        // The grant must come before setup(), since the screen looks at the permission when it
        // acts.
        shadowOf(app).grantPermissions("");
        return Robolectric.buildActivity(SightBeadActivity.class).setup().get();
    }

    @Test
    public void pickedCrosshairShowsInTheOverlayWithItsSizeAndOffset() {
        SightBeadActivity activity = startGranted();
        activity.findViewById(R.id.bu3).performClick();
        // Picks the first crosshair from the picker dialog opened by bu3, before bu1 shows the
        // overlay.
        ShadowDialog.getLatestDialog().findViewById(R.id.im1).performClick();
        activity.findViewById(R.id.bu1).performClick();
        activity.findViewById(R.id.bu50).performClick(); // size 40 -> 45
        activity.findViewById(R.id.bu31).performClick(); // x 40 -> 42
        activity.findViewById(R.id.bu40).performClick(); // y 40 -> 38
        shadowOf(Looper.getMainLooper()).idle();

        View overlay = activity.floatWindow.sightView;
        assertTrue(overlays().contains(overlay));
        ImageView image = overlay.findViewById(R.id.image);
        assertEquals(R.drawable.cool_color_zx1, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The preview on the screen must show the same crosshair picked for the overlay.
        assertEquals(R.drawable.cool_color_zx1, shadowOf(((ImageView) activity.findViewById(R.id.im01)).getDrawable()).getCreatedFromResId());
        // 135, 126 and 114 are three times the size 45, x 42 and y 38, so each step of the setting
        // is three pixels here.
        assertEquals(135, image.getLayoutParams().width);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(126, params.x);
        assertEquals(114, params.y);
        // After the three adjustments, the stored string reads back as the last value set, 38.
        assertEquals("38", app.getSharedPreferences("", Context.MODE_PRIVATE).getString("", null));
    }

    // the overlay is centred: it moves by the finger's way from where it stood (x, y 120 from the stored 40)
    @Test
    public void draggingTheOverlayMovesIt() {
        SightBeadActivity activity = startGranted();
        activity.findViewById(R.id.bu1).performClick();
        View overlay = activity.floatWindow.sightView;
        long now = SystemClock.uptimeMillis();
        // Down at (10,10) and move to (60,90) is a shift of 50 and 80, so x goes 120 → 170 and y
        // goes 120 → 200.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        MotionEvent move = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60, 90, 0);
        overlay.dispatchTouchEvent(move);

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(170, params.x);
        assertEquals(200, params.y);
    }

    @Test
    public void closingTheScreenRemovesTheOverlay() {
        shadowOf(app).grantPermissions("");
        ActivityController<SightBeadActivity> controller = Robolectric.buildActivity(SightBeadActivity.class).setup();
        controller.get().findViewById(R.id.bu1).performClick();
        View overlay = controller.get().floatWindow.sightView;
        assertTrue(overlays().contains(overlay));

        // Runs the lifecycle through to destroy; the overlay must be gone from the window manager
        // afterwards.
        controller.pause().stop().destroy();
        assertFalse(overlays().contains(overlay));
    }

    @Test
    public void withoutOverlayPermissionTheSwitchAsksForItAndShowsNothing() {
        // No permission is granted here, so the switch must show an AlertDialog and add no
        // overlay.
        SightBeadActivity activity = Robolectric.buildActivity(SightBeadActivity.class).setup().get();
        activity.findViewById(R.id.bu1).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(overlays().contains(activity.floatWindow.sightView));
    }
}

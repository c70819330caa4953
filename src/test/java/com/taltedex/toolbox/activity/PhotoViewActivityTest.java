/*
 * Starts PhotoViewActivity on a real PNG written to a JUnit temporary folder. It checks that the
 * screen shows the picture and that a save which fails reports an error. The picture loads and the
 * save finishes only after several rounds of polling, so each test idles the main looper in a loop
 * until a drawable or a toast appears. The TemporaryFolder rule removes the files after each test.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;


import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.ztaxx.ztaxx.R;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsThePictureGiven() throws Exception {
        File picture = folder.newFile("wallpaper.png");
        // A known width of 40 lets the check below confirm that the shown bitmap was decoded from
        // this file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // the picture's address and the wallpaper name go under the same hidden key (""): the last one given wins
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("", picture.getAbsolutePath());
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.linear);
        // Tries up to 100 times, 50 ms apart, about five seconds, for the decoded picture to reach
        // the view.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The wallpaper control stays hidden when the screen is opened this way.
        assertEquals(View.GONE, activity.findViewById(R.id.wall).getVisibility());
    }

    // the saved file's name is the app's hidden date pattern (""): nothing can be written, and the screen used to report "saved null"
    @Test
    public void aSaveThatFailsShowsTheError() throws Exception {
        File picture = folder.newFile("wallpaper.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("", picture.getAbsolutePath());
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        // The down button starts the save, and its failure comes back as a toast.
        activity.findViewById(R.id.down).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checks the toast's background colour, not its text, so the test passes whatever the
        // error message says.
        LookupFixtures.assertErrorToast(activity);
        // The loading dialog is closed even though the save failed.
        assertFalse(AppUtils.loadingDialog.isShowing());
    }
}

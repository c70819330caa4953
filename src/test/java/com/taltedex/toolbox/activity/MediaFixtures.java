package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ztaxx.ztaxx.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import util.AppUtils;

/** What the picture screens' tests share: picking a picture through the screen's picker, the Save/Help menu. */
final class MediaFixtures {
    private MediaFixtures() {
    }

    /** Taps the pick button and answers the picker the screen starts with a picture file; returns the file. */
    static File pickPicture(Activity activity, View pickButton) throws Exception {
        File picture = new File(activity.getCacheDir(), "picked.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        pickButton.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return picture;
    }

    /** Saves the picture shown in imageview1 from the menu (the loading dialog comes and goes), then opens Help. */
    static void saveAndOpenHelpFromTheMenu(Activity activity) throws Exception {
        ((ImageView) activity.findViewById(R.id.imageview1)).setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu();
        menu.performIdentifierAction(R.id.save, 0);
        assertSame(AppUtils.loadingDialog, ShadowDialog.getLatestDialog());
        LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());
        assertFalse(AppUtils.loadingDialog.isShowing());

        menu.performIdentifierAction(R.id.help, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

}

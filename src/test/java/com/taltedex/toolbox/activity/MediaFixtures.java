package com.taltedex.toolbox.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

/** What the picture screens' tests share: picking a picture through the screen's picker, waiting for a background request. */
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

}

/*
 * Creates an empty clip.mp4 in the cache folder and registers an AAC track for its path with
 * ShadowMediaExtractor. The test then picks the file through ExtractAudioActivity's chooser by
 * replaying a result intent and checks that the card shows its path. Finally it starts extraction
 * and expects the loading dialog to close with no toast ever shown.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ExtractAudioActivityTest {

    @Test
    public void pickedVideoIsShownAndAFailedExtractionClosesTheLoadingDialog() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // An empty file is enough, because the track data comes from ShadowMediaExtractor, keyed
        // by this path.
        video.createNewFile();
        // The format is 44100 Hz stereo AAC, with 64 zero bytes as sample data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), new byte[64]);
        ExtractAudioActivity activity = Robolectric.buildActivity(ExtractAudioActivity.class).setup().get();

        activity.findViewById(R.id.button1).performClick();
        // The chooser is recorded instead of shown, and receiveResult hands back a file Uri as
        // though the user had picked it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card).getVisibility());
        // The visible path must equal the file's path, so the returned Uri has to be turned back
        // into that path.
        assertEquals(video.getPath(), ((TextView) activity.findViewById(R.id.lj)).getText().toString());

        activity.findViewById(R.id.button2).performClick();
        // The dialog showing right after button2 shows that extraction has started and has not yet
        // finished.
        assertTrue(AppUtils.loadingDialog.isShowing());
        // the output's folder and name are hidden (""), so the audio goes to the storage root itself,
        // a folder: the write fails, and the loading dialog closes without a success message
        LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());
        assertFalse(AppUtils.loadingDialog.isShowing());
        // A null latest toast means no toast was shown at any point in this test.
        assertNull(ShadowToast.getLatestToast());
    }
}

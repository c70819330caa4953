/*
 * Drives VideoLiveWallpaper's engine by hand and checks that its MediaPlayer plays and loops the
 * video at full left volume, then that a sendMute broadcast brings that volume to zero.
 * Robolectric's player needs media info for a data source before the engine sets it, so the source
 * is registered before the service starts.
 */
package com.taltedex.toolbox.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveWallpaperTest {

    @Test
    public void engineLoopsTheVideoWithSoundAndMutesOnBroadcast() {
        // the video's path: the storage root + a hidden name ("" here); Robolectric plays no real file, so it is told its length
        String video = Environment.getExternalStorageDirectory().getAbsolutePath();
        // MediaInfo(5000, 0) describes a 5000 ms clip with a preparation delay of 0 ms, so
        // preparing completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoLiveWallpaper service = Robolectric.setupService(VideoLiveWallpaper.class);

        // The test calls the engine's callbacks itself: first onCreate, then onSurfaceCreated,
        // with the engine's own surface holder.
        VideoLiveWallpaper.LiveEngine engine = (VideoLiveWallpaper.LiveEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());

        assertTrue(engine.mediaPlayer.isPlaying());
        assertTrue(engine.mediaPlayer.isLooping());
        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertEquals(1f, player.getLeftVolume(), 0f); // the sound marker (same hidden path here) exists

        VideoLiveWallpaper.sendMute(service);
        // The mute arrives as a broadcast, which is handled only when the main looper runs, so the
        // volume is read after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, player.getLeftVolume(), 0f);
    }
}

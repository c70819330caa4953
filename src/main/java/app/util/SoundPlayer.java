/*
 * Plays one asset file at a time through a single MediaPlayer held in a field, tearing down any
 * earlier player before building a new one from an asset descriptor.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class SoundPlayer {
  public MediaPlayer player;

  public void play(Context context, String fileName) {
    // Stopping and releasing the previous player first keeps two sounds from overlapping and frees
    // its resources before the field is replaced.
    if(player != null) {
      player.stop();
      player.reset();
      player.release();
      player = null;
    }
    try {
      AssetFileDescriptor afd = context.getAssets().openFd(fileName);
      player = new MediaPlayer();
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
      player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      // The descriptor is closed once setDataSource has taken its file descriptor, offset and
      // length.
      afd.close();
      player.prepare();
      player.start();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}

/*
 * Live wallpaper service that plays a looping video from a file under
 * FilePathResolver.getRootPath() on the wallpaper surface. Static helpers open the system
 * wallpaper picker pointed at this service and send mute or unmute broadcasts with a boolean
 * extra. Each LiveEngine registers a receiver in onCreate that sets player volume from the boolean
 * extra it reads, creates its MediaPlayer in onSurfaceCreated, starts or pauses it on visibility
 * changes, releases it in onSurfaceDestroyed, and unregisters the receiver in onDestroy. Initial
 * volume depends on whether a second file exists.
 */
package com.taltedex.toolbox.videowallpaper;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

import app.strings.StringHelper;

import app.util.FilePathResolver;

public class VideoLiveWallpaper extends WallpaperService {
    /**
     * Action of the broadcasts built by sendMute and sendUnmute.
     */
    public static final String ACTION_VOLUME_CHANGE = StringHelper.decodeValue(""); //音量变化事件
    /**
     * Boolean extra key on those broadcasts: true mutes, false unmutes.
     */
    public static final String EXTRA_MUTE = StringHelper.decodeValue(""); //是否静音的标识

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new LiveEngine();
    }

    public static void openWallpaperPicker(Context context) {

        // The ComponentName extra names this service so the picker can offer it.
        Intent intent = new Intent(StringHelper.decodeValue(""));
        intent.putExtra(
                StringHelper.decodeValue(""),
                // 只关注我们的服务
                new ComponentName(context, VideoLiveWallpaper.class)
        );
        context.startActivity(intent);
        // clear() runs right after startActivity returns, without waiting for the user's choice in
        // the picker; an IOException is only logged.
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            manager.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts EXTRA_MUTE true; sendUnmute below is identical except for false.
     */
    public static void sendMute(Context context) {
        Intent muteIntent = new Intent(ACTION_VOLUME_CHANGE);
        muteIntent.putExtra(EXTRA_MUTE, true);
        context.sendBroadcast(muteIntent);
    }

    public static void sendUnmute(Context context) {
        Intent unmuteIntent = new Intent(ACTION_VOLUME_CHANGE);
        unmuteIntent.putExtra(EXTRA_MUTE, false);
        context.sendBroadcast(unmuteIntent);
    }

    /**
     * One engine per onCreateEngine call; each owns its own player and receiver.
     */
    public class LiveEngine extends Engine {
        /**
         * Null before onSurfaceCreated and after onSurfaceDestroyed.
         */
        public MediaPlayer mediaPlayer;
        public BroadcastReceiver volumeReceiver;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            IntentFilter filter = new IntentFilter(StringHelper.decodeValue("")); // 音量变化事件
            volumeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing extra reads as false, so the else branch sets full volume;
                    // setVolume takes left and right levels, 0 silent and 1 full.
                    boolean mute = intent.getBooleanExtra(StringHelper.decodeValue(""), false);
                    if (mute) {
                        mediaPlayer.setVolume(0, 0);
                    } else {
                        mediaPlayer.setVolume(1, 1);
                    }
                }
            };
            // Paired with unregisterReceiver in onDestroy.
            registerReceiver(volumeReceiver, filter);
        }

        /**
         * 初始化mediaplayer，给播放器设置播放视频需要用的surface
         */
        @SuppressLint("SdCardPath")
        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // A new player is created each time a surface is created and released when it is
            // destroyed.
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setSurface(holder.getSurface());
            try {
                //初始化MediaPlayer
                mediaPlayer.reset();
                //设置播放视频路径
                mediaPlayer.setDataSource(FilePathResolver.getRootPath() + StringHelper.decodeValue(""));
                // Looping restarts the video when it reaches the end.
                mediaPlayer.setLooping(true);
                //如果视频画面比例不同，需要剪裁打转的视频时会正常运行
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // prepare is synchronous and blocks until the file is ready; if setDataSource or
                // prepare throws IOException it is only logged and the player is never started.
                mediaPlayer.prepare();
                mediaPlayer.start();

                File soundFile = new File(FilePathResolver.getRootPath() + StringHelper.decodeValue(""));
                // Runs only after playback started: sound on (1, 1) if that file exists, muted
                // otherwise.
                if (soundFile.exists()) {
                    mediaPlayer.setVolume(1, 1);
                } else {
                    mediaPlayer.setVolume(0, 0);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                //当界面显示时，开始播放视频
                mediaPlayer.start();
            } else {
                //当界面隐藏时，暂停视频播放
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // stop only when playing, then release; nulling the field lets onDestroy skip a second
            // release.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Null when onSurfaceDestroyed already released the player.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // Removes the receiver registered in onCreate.
            unregisterReceiver(volumeReceiver);
        }

    }

}

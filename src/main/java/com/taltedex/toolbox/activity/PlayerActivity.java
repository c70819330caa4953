/*
 * Plays one video full screen from a URL passed in the launching intent, using an ExoPlayer-backed
 * video view. initActivity hides the system bars and builds a StandardVideoController from
 * gesture, error, prepare, playback-control, completion and title components. It then attaches the
 * controller and starts playback. A boolean intent extra switches between live and on-demand
 * controls and turns off position changes for live. The lifecycle overrides pause, resume and
 * release the same video view, so playback follows the activity's visibility and the player is
 * freed on destroy.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityPlayerBinding;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.GestureView;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {
    private  String speed =StringHelper.decodeValue("");
    private StandardVideoController controller;
    private String proportion  = StringHelper.decodeValue("");
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        // The factory is set before start() so the player that start() creates comes from this
        // factory.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.startFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(StringHelper.decodeValue("")));
        controller = new StandardVideoController(this);
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        // When the boolean extra is true the stream is treated as live: screen scale type 1 and
        // LiveControlView are used instead of the on-demand VodControlView.
        if (getIntent().getBooleanExtra(StringHelper.decodeValue(""),false)){
            binding.videoView.setScreenScaleType(1);
            controller.addControlComponent(new LiveControlView(this));
        }else {
            VodControlView vodControlView = new VodControlView(this);
            controller.addControlComponent(vodControlView);
        }
        controller.addControlComponent(new CompleteView(this));
        // Reads the same boolean extra as above, so position changes through the controller are
        // disabled for live streams and enabled for on-demand ones.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(StringHelper.decodeValue(""),false));
        TitleView titleView = new TitleView(this);
        // The title bar's back view finishes the activity.
        titleView.findViewById(R.id.back).setOnClickListener(view -> finish());
        titleView.setTitle(getIntent().getStringExtra(StringHelper.decodeValue("")));
        controller.addControlComponent(titleView);
        // The controller is attached only after every component has been added, and start() on the
        // next line begins playback.
        binding.videoView.setVideoController(controller);
        binding.videoView.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }
    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release() frees the media player once the activity is gone, while pause and resume above
        // keep playback in step with visibility.
        binding.videoView.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

package com.taltedex.toolbox.activity;

import android.os.Bundle;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityPlayerBinding;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

import controller.VideoController;

import component.ErrorControlView;
import component.TitleControlView;
import component.PrepareControlView;
import component.VodControlView;
import component.CompleteControlView;
import component.LiveControlView;
import component.GestureControlView;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {
    private  String speed =StringHelper.decodeValue("");
    private VideoController controller;
    private String proportion  = StringHelper.decodeValue("");
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.OooO0oO);
        immersionBar.Oooo00o();
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.startFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(StringHelper.decodeValue("")));
        controller = new VideoController(this);
        controller.addControlComponent(new GestureControlView(this));
        controller.addControlComponent(new ErrorControlView(this));
        controller.addControlComponent(new PrepareControlView(this));
        if (getIntent().getBooleanExtra(StringHelper.decodeValue(""),false)){
            binding.videoView.setScreenScaleType(1);
            controller.addControlComponent(new LiveControlView(this));
        }else {
            VodControlView vodControlView = new VodControlView(this);
            controller.addControlComponent(vodControlView);
        }
        controller.addControlComponent(new CompleteControlView(this));
        controller.setCanChangePosition(!getIntent().getBooleanExtra(StringHelper.decodeValue(""),false));
        TitleControlView titleView = new TitleControlView(this);
        titleView.findViewById(R.id.back).setOnClickListener(view -> finish());
        titleView.setTitle(getIntent().getStringExtra(StringHelper.decodeValue("")));
        controller.addControlComponent(titleView);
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
        binding.videoView.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

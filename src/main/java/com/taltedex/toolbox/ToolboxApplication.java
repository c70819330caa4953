package com.taltedex.toolbox;

import android.app.Application;

import app.util.UrlChecker;
import util.AppUtils;

/** The app: sets util.AppUtils up with its context (AppUtils' members that take no Context use it). */
public class ToolboxApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new UrlChecker(this);
        AppUtils.setupActivity(this);
    }
}

package com.taltedex.toolbox;

import android.app.Application;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.UrlChecker;
import util.AppUtils;

/**
 * The app: sets util.AppUtils up with its context (AppUtils' members that take no Context use it), and gives
 * every SmartRefreshLayout the library's classic header and footer.
 */
public class ToolboxApplication extends Application {

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new UrlChecker(this);
        AppUtils.init(this);
    }
}

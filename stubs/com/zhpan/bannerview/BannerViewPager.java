// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry here serves: a ViewPager2 banner that turns its pages every few seconds, pauses while touched and with the lifecycle it is given.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    private static final long INTERVAL = 3000;
    // setPageStyle's value for pages narrower than the banner, their neighbours showing at the sides
    private static final int MULTI_PAGE = 2;

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private int pageStyle;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            postDelayed(this, INTERVAL);
        }
    };

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
        }
    };

    /**
     * No page indicator is drawn in this stub. The library's banner shows one under its pages by
     * default.
     */
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(lifecycleObserver);
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    // Shows the list on the adapter's pages, from its first item, and starts turning them
    public void create(List<T> data) {
        adapter.setData(data);
        if (pageStyle == MULTI_PAGE) {
            int margin = Math.round(10 * getResources().getDisplayMetrics().density);
            RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
            recyclerView.setPadding(margin * 3, 0, margin * 3, 0);
            recyclerView.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setPageTransformer(new MarginPageTransformer(margin));
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.getStartPosition(), false);
        startLoop();
    }

    public void startLoop() {
        removeCallbacks(loop);
        if (adapter != null && adapter.getListSize() > 1) {
            postDelayed(loop, INTERVAL);
        }
    }

    public void stopLoop() {
        removeCallbacks(loop);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }
}

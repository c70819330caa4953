package app.listener;

import android.view.View;

import com.taltedex.toolbox.adapter.ItemListTotAdapter;
import com.taltedex.toolbox.fragment.ListLoadCallback;

/**
 * 主页项点击事件处理器
 * 处理主页列表项的点击事件
 */
public final class HomeItemListener implements ItemListTotAdapter.OnItemClickListener {
    /**
     * 回调处理的所有者实例
     */
    public final ListLoadCallback owner;
    
    /**
     * 构造函数
     * @param callback 列表加载回调实例
     */
    public HomeItemListener(ListLoadCallback callback) {
        this.owner = callback;
    }

    /**
     * 列表项点击事件处理
     * @param view 被点击的视图
     * @param point 被点击项的位置
     */
    @Override
    public final void onItemClick(View view, int point) {
        ListLoadCallback.dispatchItemClick(owner, view, point);
    }
}

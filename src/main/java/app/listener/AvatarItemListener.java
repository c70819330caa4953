package app.listener;

import android.view.View;

import com.taltedex.toolbox.adapter.AvatarOneAdapter;
import com.taltedex.toolbox.fragment.AvatarResponseCallback;

/**
 * 头像项点击事件处理器
 * 处理头像项的点击事件
 */
public final class AvatarItemListener implements AvatarOneAdapter.OnItemClickListener {
    /**
     * 回调处理的所有者实例
     */
    public final AvatarResponseCallback owner;
    
    /**
     * 构造函数
     * @param callback 响应回调实例
     */
    public AvatarItemListener(AvatarResponseCallback callback) {
        this.owner = callback;
    }

    /**
     * 头像项点击事件处理
     * @param view 被点击的视图
     * @param position 被点击项的位置
     */
    @Override
    public final void onItemClick(View view, int position) {
        AvatarResponseCallback.onItemClick(owner, view, position);
    }
}

package app.listener;

import com.taltedex.toolbox.adapter.ToolOneAdapter;
import com.taltedex.toolbox.fragment.HomeTwoFragment;

/**
 * 主页工具项点击事件处理器
 */
public final class HomeToolListener implements ToolOneAdapter.OnItemClickListener {
    
    /**
     * 构造函数
     * @param listener 主页回调监听器
     */
    public HomeToolListener(HomeTwoFragment listener) {
    }
}

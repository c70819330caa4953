package app.optimize;

import com.taltedex.toolbox.adapter.ToolOneAdapter;
import com.taltedex.toolbox.tools.CompleteOptimizationActivity;

/**
 * 优化工具项点击事件处理器
 */
public final class OptimizationToolListener implements ToolOneAdapter.OnItemClickListener {
    
    /**
     * 构造函数
     * @param callback 优化回调实例
     */
    public OptimizationToolListener(CompleteOptimizationActivity.OptimizationCallback callback) {
    }
}

package app.optimize;

import com.taltedex.toolbox.adapter.ToolOneAdapter;
import com.taltedex.toolbox.tools.CompleteOptimizationActivity;

/**
 * 优化工具项点击事件处理器
 */
public final class OptimizationToolListener implements ToolOneAdapter.OnItemClickListener {
    
    /**
     * 构造函数
     * @param activity 优化页面
     */
    public OptimizationToolListener(CompleteOptimizationActivity activity) {
    }
}

package app.render;

import android.graphics.Canvas;

/**
 * 图层渲染器接口
 */
public interface LayerRenderer {
    /**
     * 绘制图层
     * @param canvas 画布对象
     */
    void draw(Canvas canvas);
    
    /**
     * 取得图层单元格
     * @return 图层单元格
     */
    LayerGrid.Cell createCell(int id, int type);
}

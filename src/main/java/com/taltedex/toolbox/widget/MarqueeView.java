package com.taltedex.toolbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** An LED sign: its content runs in one line from right to left across the view, over the view's background. */
public class MarqueeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    private int speed;
    private float x = Float.MAX_VALUE;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** The text's size in sp. */
    public void setTextSize(int size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    /** Pixels the text moves per frame. */
    public void setTextSpeed(int speed) {
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = paint.measureText(content);
        if (x > getWidth() || x < -width) {
            x = getWidth();
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(content, x, (getHeight() - metrics.ascent - metrics.descent) / 2, paint);
        x -= speed;
        postInvalidateOnAnimation();
    }
}

package com.taltedex.colorpickerdialog.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import color.CheckerboardDrawable;
import color.ColorUtils;
import util.DisplayUtils;

/** A colour swatch drawn as a circle (over a checkerboard when the colour is see-through), ringed while selected. */
public class SelectableCircleColorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private CheckerboardDrawable checkerboard;
    @ColorInt
    private int color = Color.BLACK;

    public SelectableCircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(DisplayUtils.dpToPx(3));
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        paint.setColor(color);
        checkerboard = Color.alpha(color) < 255 ? new CheckerboardDrawable(Color.TRANSPARENT) : null;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ring.getStrokeWidth();
        if (checkerboard != null) {
            circle.reset();
            circle.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(circle);
            checkerboard.setBounds(0, 0, getWidth(), getHeight());
            checkerboard.draw(canvas);
            canvas.restore();
        }
        canvas.drawCircle(cx, cy, radius, paint);
        if (isSelected()) {
            // a ring that shows on light and dark colours alike
            ring.setColor(ColorUtils.isColorDark(ColorUtils.blendColors(color, Color.WHITE)) ? Color.LTGRAY : Color.DKGRAY);
            canvas.drawCircle(cx, cy, radius + ring.getStrokeWidth() / 2, ring);
        }
    }
}

package com.taltedex.toolbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * A ruler true to the display's size, its scale along the left edge from the top:
 * unit type 1 marks millimetres and numbers the centimetres, any other marks sixteenths and numbers the inches.
 */
public class RulerView extends View {

    private final Paint paint = new Paint();
    private int unitType;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int perLabel = unitType == 1 ? 10 : 16;
        float step = unitType == 1 ? metrics.ydpi / 25.4f : metrics.ydpi / 16;
        float unit = metrics.density * 12;
        for (int i = 0; i * step <= getHeight(); i++) {
            float y = Math.round(i * step);
            float length = i % perLabel == 0 ? unit * 3 : i % (perLabel / 2) == 0 ? unit * 2 : unit;
            canvas.drawRect(0, y, length, y + metrics.density, paint);
            if (i % perLabel == 0 && i > 0) {
                canvas.drawText(String.valueOf(i / perLabel), unit * 3.5f, y + paint.getTextSize() / 3, paint);
            }
        }
    }
}

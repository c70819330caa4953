/*
 * Custom View that draws a compass dial whose scale turns with the angle passed to
 * setDirectionAngle. onDraw stores its canvas in a field, moves the origin to the view centre,
 * draws the fixed parts (outer arcs, gray triangle, angle text, inner arc pair), then rotates the
 * canvas by -currentAngle and draws the indicator triangles and the scale. Every draw helper
 * paints on that stored canvas field, so they rely on being called from inside onDraw after it is
 * set. All sizes are dp converted to pixels once, when the view is constructed.
 */
package com.taltedex.toolbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

import util.DimenUtils;

public class CompassView extends View {

    /**
     * Degrees, never normalised; drawn as whole-number text and used to rotate the scale.
     */
    public float currentAngle = 0; // 当前的角度
    /**
     * Last value that triggered a redraw, used to skip repeated identical angles.
     */
    public float lastAngle = 0; // 上一次绘制的角度

    /**
     * Field initialisers run after the View constructor, so getContext() is already available
     * here.
     */
    public final int directionTextSize = DimenUtils.dpToPx(getContext(), 11); // 方向文字大小
    public final int angleTextSize = DimenUtils.dpToPx(getContext(), 60); // 0-360中间大文字
    public final int roundAngleTextSize = DimenUtils.dpToPx(getContext(), 7); // 外圈度数文字大小

    public final int innerRadius = DimenUtils.dpToPx(getContext(), 113); // 内半径
    /**
     * The outer ring sits 34 dp outside the inner ring.
     */
    public final int outerRadius = innerRadius + DimenUtils.dpToPx(getContext(), 34); // 外半径

    public final int arcStrokeWidth = DimenUtils.dpToPx(getContext(), 2); // 中间弧线宽度
    public final int outerArcStrokeWidth = DimenUtils.dpToPx(getContext(), 1); // 最外圈弧宽度

    public final int tickLength = DimenUtils.dpToPx(getContext(), 11); // 表盘刻度线的长度
    public final int normalScaleStrokeWidth = DimenUtils.dpToPx(getContext(), 1.1f); // 普通刻度线宽度
    public final int specialScaleStrokeWidth = DimenUtils.dpToPx(getContext(), 1.3f); // 特殊角度刻度线宽度

    public final int triangleWidth = DimenUtils.dpToPx(getContext(), 19); // 指示器红色三角宽度
    public final int blackTriangleWidth = DimenUtils.dpToPx(getContext(), 22); // 指示器黑色三角宽度

    /**
     * Ticks start tickOffset inside innerRadius; labels sit about 1.6 times tickOffset beyond the
     * tick start.
     */
    public final int tickOffset = DimenUtils.dpToPx(getContext(), 6); //旋转过程中对于刻度的相对偏移

    public Canvas canvas;
 
    public CompassView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
 
    /**
     * Always stores the angle but schedules a redraw only when it differs from lastAngle;
     * postInvalidateDelayed can be called from a non-UI thread.
     */
    public void setDirectionAngle(float angle) {
        currentAngle = angle;
        if (lastAngle != angle) {
            postInvalidateDelayed(0);
            lastAngle = angle;
        }
    }
 
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates, so the size comes from the layout parameters.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
 
    /**
     * 文字边界
     */
    public final Rect textBounds = new Rect();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stored so the helpers draw on it; after the translate below every helper draws with
        // (0,0) at the view centre and negative y pointing up.
        this.canvas = canvas;
        /* 填充背景色 */
        canvas.drawColor(getResources().getColor(R.color.backgroundColor));

        /* 移动坐标系：将坐标原点移动到中心 */
        canvas.translate(this.canvas.getWidth() / 2, this.canvas.getHeight() / 2);

        /* 最外圈弧线 */
        drawOuterArc();

        /* 最外圈灰色三角 */
        drawGrayTriangle();

        /* 中心角度显示 */
        drawCurrentAngleText();

        /* 中间红色和灰色弧 */
        drawAngleArcs();

        /*-- 开始绘制与角度相关的内容--*/
        /* 为方便绘制指示器三角和刻度线，将坐标系按当前角度反向旋转 */
        canvas.rotate(-currentAngle, 0, 0);

        /* 绘制指示器 */
        drawTriangles();

        /* 绘制刻度线和数字 */
        drawScale();
    }

    /**
     * Two 140-degree arcs on outerRadius, angles clockwise from 3 o'clock: -83 to 57 and 123 to
     * 263, leaving a 66-degree gap centred at the bottom and a 14-degree gap centred at the top
     * where the gray triangle sits.
     */
    public final void drawOuterArc() {
        /* 最外圈弧线画笔 */
        Paint outsideArcPaint = new Paint();
        outsideArcPaint.setAntiAlias(true);
        outsideArcPaint.setStyle(Paint.Style.STROKE);
        outsideArcPaint.setColor(Color.argb(255, 50, 50, 50));
        outsideArcPaint.setStrokeWidth(outerArcStrokeWidth);

        int radius = outerRadius;

        RectF arcRect = new RectF(-radius, -radius, radius, radius);

        canvas.drawArc(arcRect, -83, 140, false, outsideArcPaint);
        canvas.drawArc(arcRect, 123, 140, false, outsideArcPaint);
    }

    public final void drawGrayTriangle() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(255, 50, 50, 50));

        /* 往上的三角 */
        Path path = new Path();
        // The base lies just inside the outer arc, so the apex points outward.
        path.moveTo(-triangleWidth / 2, -outerRadius + outerArcStrokeWidth);
        path.lineTo(triangleWidth / 2, -outerRadius + outerArcStrokeWidth);

        /* 另一个点在中垂线(y轴)上，至圆心距离(sqrt(tr*tr-(tr/2)(tr/2)+0.5) */
        int extraHeight = (int) (Math.sqrt(triangleWidth * triangleWidth -
                triangleWidth / 2 * triangleWidth / 2) + 0.5);
        // Integer maths: for triangleWidth 19 px, 19 / 2 * 19 / 2 gives ((9 * 19) / 2) = 85, 361 -
        // 85 = 276, sqrt is 16.61, plus 0.5 truncates to 17.
        path.lineTo(0, -outerRadius - extraHeight + outerArcStrokeWidth);

        /* 将route的头和尾点连起来 */
        path.close();
        canvas.drawPath(path, paint);
    }

    public final void drawCurrentAngleText() {
        // The cast truncates, so 359.8 shows as 359.
        String angleText = String.valueOf((int) currentAngle);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.editTextColor)); // 文字颜色

        paint.setTextSize(angleTextSize);
        paint.getTextBounds(angleText, 0, angleText.length(), textBounds);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Equals -(ascent + descent) / 2 in integer maths, centring the text on y = 0; for ascent
        // -56 and descent 15, -15 + 71 / 2 = -15 + 35 = 20.
        float baseline = -fontMetricsInt.descent + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2;
        // Only the number is measured, so the suffix appended when drawing is not included in the
        // centring.
        float textWidth = paint.measureText(angleText);
        // 居中：x左移宽度一半，y为baseline(y轴向上为负)
        canvas.drawText(angleText+StringHelper.decodeValue("sdg="), -textWidth / 2, baseline, paint);
    }

    /**
     * Rotates -90 first so drawArc's 0 is at 12 o'clock, then rotates back by 90 at the end,
     * leaving onDraw's later rotation unaffected.
     */
    public final void drawAngleArcs() {
        /* 为了使绘制的弧度看起来，0度在12点钟方向 */
        canvas.rotate(-90, 0, 0);

        Paint redArcPaint = new Paint();
        redArcPaint.setAntiAlias(true);
        redArcPaint.setColor(getResources().getColor(R.color.zts));
        redArcPaint.setStyle(Paint.Style.STROKE);
        redArcPaint.setStrokeWidth(arcStrokeWidth);

        Paint grayArcPaint = new Paint();
        grayArcPaint.setAntiAlias(true);
        grayArcPaint.setColor(Color.argb(255, 155, 155, 155));
        grayArcPaint.setStyle(Paint.Style.STROKE);
        grayArcPaint.setStrokeWidth(arcStrokeWidth);

        int radius = innerRadius;

        /* 弧所在的矩形 */
        RectF arcRect = new RectF(-radius, -radius, radius, radius);

        // The red arc marks the shorter way from 12 o'clock to sweepAngle: at 300 degrees sweep is
        // 60, red from 1 to 61; at 90 degrees sweep is 270, red from 270 to 359.
        float sweepAngle = 360 - currentAngle;

        /* 当实际角度小于180度时，从0度开始画红色 */
        float border = 1f;
        if (sweepAngle < 180) {
            canvas.drawArc(arcRect, 0 + border, sweepAngle, false, redArcPaint);
            canvas.drawArc(arcRect, sweepAngle, 360 - border - sweepAngle, false, grayArcPaint);
        } else { /* 当实际角度大于180度时，逆时针画红色 */
            canvas.drawArc(arcRect, sweepAngle, 360 - border - sweepAngle, false, redArcPaint);
            canvas.drawArc(arcRect, 0 + border, sweepAngle, false, grayArcPaint);
        }

        /* 恢复canvas角度 */
        canvas.rotate(90, 0, 0);
    }

    /**
     * Drawn after the -currentAngle rotation, so these point up on the rotated canvas; the opaque
     * white triangle is 3 dp wider and drawn first, so the red one on top leaves a white border.
     */
    public final void drawTriangles() {
        Paint blackT = new Paint();
        blackT.setAntiAlias(true);
        blackT.setColor(Color.argb(255, 255, 255, 255));

        /* 往上的三角 */
        Path blackPath = new Path();
        blackPath.moveTo(-blackTriangleWidth / 2, -innerRadius + arcStrokeWidth);
        blackPath.lineTo(blackTriangleWidth / 2, -innerRadius + arcStrokeWidth);

        /* 另一个点在中垂线(y轴)上，至圆心距离(sqrt(tr*tr-(tr/2)(tr/2)+0.5) */
        int extraHeight = (int) (Math.sqrt(blackTriangleWidth * blackTriangleWidth -
                blackTriangleWidth / 2 * blackTriangleWidth / 2) + 0.5);
        blackPath.lineTo(0, -innerRadius - extraHeight + arcStrokeWidth);

        /* 将route的头和尾点连起来 */
        blackPath.close();
        canvas.drawPath(blackPath, blackT);

        Paint redT = new Paint();
        redT.setAntiAlias(true);
        redT.setColor(getResources().getColor(R.color.zts));

        /* 往上的三角 */
        Path redPath = new Path();
        redPath.moveTo(-triangleWidth / 2, -innerRadius + arcStrokeWidth);
        redPath.lineTo(triangleWidth / 2, -innerRadius + arcStrokeWidth);

        /* 另一个点在中垂线(y轴)上，至圆心距离(sqrt(tr*tr-(tr/2)(tr/2)+0.5) */
        int redExtraHeight = (int) (Math.sqrt(triangleWidth * triangleWidth -
                triangleWidth / 2 * triangleWidth / 2) + 0.5);
        redPath.lineTo(0, -innerRadius - redExtraHeight + arcStrokeWidth);

        /* 将route的头和尾点连起来 */
        redPath.close();
        canvas.drawPath(redPath, redT);
    }

    /**
     * Rotates 1 degree per pass for 360 passes, ending where it started: multiples of 90 get a
     * special tick and a direction label, the 8 other multiples of 30 a special tick and the
     * number, the 168 other even degrees a normal tick, odd degrees nothing.
     */
    public final void drawScale() {

        /* 普通刻度线画笔 */
        Paint normalScalePaint = new Paint();
        normalScalePaint.setAntiAlias(true);
        normalScalePaint.setStyle(Paint.Style.FILL);
        normalScalePaint.setStrokeWidth(normalScaleStrokeWidth);
        normalScalePaint.setColor(Color.argb(255, 107, 107, 107));

        /* 特殊角度刻度线画笔 */
        Paint specialScalePaint = new Paint();
        specialScalePaint.setAntiAlias(true);
        specialScalePaint.setStyle(Paint.Style.FILL);
        specialScalePaint.setStrokeWidth(specialScaleStrokeWidth);
        specialScalePaint.setColor(Color.argb(255, 155, 155, 155));

        /* 方向文字画笔：0,90,180,270 */
        Paint directionTextPaint = new Paint();
        directionTextPaint.setAntiAlias(true);
        directionTextPaint.setTextSize(directionTextSize);

        /* 每30度文字画笔 */
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.argb(255, 107, 107, 107));
        textPaint.setTextSize(roundAngleTextSize);

        String angleText;

        for (int degree = 0; degree < 360; degree ++) {
            /* 0, 90, 180, 270的位置绘制方向文字 */
            if (  degree % 90 == 0) {
                canvas.drawLine(0, -innerRadius + tickOffset, 0, -innerRadius + tickLength + tickOffset,
                        specialScalePaint);

                /* 绘制方向文字 */
                directionTextPaint.setColor(Color.argb(255, 107, 107, 107));
                // Bounds come from this first label, so all four direction labels are centred
                // using its width and height.
                angleText = StringHelper.decodeValue("luT+");

                directionTextPaint.getTextBounds(angleText, 0, angleText.length(), textBounds);
                int textWidth = textBounds.width();
                int textHeight = textBounds.height();

                if (degree == 0) {
                    angleText = StringHelper.decodeValue("luT+");
                    // Only the 0-degree label uses the accent colour; the others are gray.
                    directionTextPaint.setColor(getResources().getColor(R.color.zts));
                    // Baseline is textHeight - innerRadius + tickLength + round(1.6 * tickOffset);
                    // with tickOffset 6 px that adds 10, so the text top sits 4 px past the tick's
                    // inner end.
                    canvas.drawText(angleText,
                            -textWidth / 2, textHeight - innerRadius+ tickLength + (int)(tickOffset * 1.6 + 0.5), directionTextPaint);
                } else {
                    directionTextPaint.setColor(Color.argb(255, 107, 107, 107));
                    if (degree == 90) {
                        angleText = StringHelper.decodeValue("l9D1");
                        canvas.drawText(angleText,
                                -textWidth / 2, textHeight - innerRadius+ tickLength + (int)(tickOffset * 1.6 + 0.5), directionTextPaint);
                    } else if (degree == 180) {
                        angleText = StringHelper.decodeValue("luX+");
                        canvas.drawText(angleText,
                                -textWidth / 2, textHeight - innerRadius+ tickLength + (int)(tickOffset * 1.6 + 0.5), directionTextPaint);
                    } else if (degree == 270) {
                        angleText = StringHelper.decodeValue("m83W");
                        canvas.drawText(angleText,
                                -textWidth / 2, textHeight - innerRadius+ tickLength + (int)(tickOffset * 1.6 + 0.5), directionTextPaint);
                    }
                }
            } else if (degree % 30 == 0) { /* 每30度的位置画特殊刻度线并画圆弧上的文字 */
                canvas.drawLine(0, -innerRadius + tickOffset, 0, -innerRadius + tickLength + tickOffset, specialScalePaint);

                // Unlike the direction labels, each number is measured with its own bounds.
                angleText = String.valueOf(degree);

                textPaint.getTextBounds(angleText, 0, angleText.length(), textBounds);
                int textWidth = textBounds.width();
                int textHeight = textBounds.height();
                /* 绘制度数文字 */
                canvas.drawText(angleText,
                        -textWidth / 2, textHeight - innerRadius+ tickLength + (int)(tickOffset * 1.6 + 0.5), textPaint);
            } else if (degree % 2 == 0) { /* 每2度位置画刻度线(次级刻度线) */
                canvas.drawLine(0, -innerRadius + tickOffset, 0, -innerRadius + tickLength + tickOffset, normalScalePaint);
            }

            /* 将画布旋转1度，方便作图 */
            canvas.rotate(1,0,0);
        }
    }
}

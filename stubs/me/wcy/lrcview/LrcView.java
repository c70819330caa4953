// Stand-in for LrcView (me.wcy.lrcview), which no registry here serves: shows LRC lyrics ("[mm:ss.xx]text" lines), the line being sung highlighted and scrolled to the middle.
package me.wcy.lrcview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends View {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+(?:[.:]\\d+)?)\\]");

    private final List<Line> lines = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int normalColor = Color.GRAY;
    private final int currentColor;
    private final float lineSpace;
    private int current;
    private float offset;
    private ValueAnimator animator;

    /**
     * The text size, spacing and colours are fixed or taken from the theme here, and touch is not
     * handled. The library's LrcView reads these from its own attributes and lets the user drag
     * the lyrics to seek.
     */
    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        lineSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        currentColor = accent.data;
    }

    // Loads the lyrics from LRC text; a line may carry several time tags
    public void loadLrc(String lrcText) {
        lines.clear();
        for (String row : lrcText.split("\n")) {
            Matcher matcher = TIME_TAG.matcher(row);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                long minutes = Long.parseLong(matcher.group(1));
                double seconds = Double.parseDouble(matcher.group(2).replace(':', '.'));
                times.add(minutes * 60000 + Math.round(seconds * 1000));
                end = matcher.end();
            }
            String text = row.substring(end).trim();
            if (text.isEmpty()) {
                continue;
            }
            for (long time : times) {
                lines.add(new Line(time, text));
            }
        }
        Collections.sort(lines, (a, b) -> Long.compare(a.time, b.time));
        current = 0;
        layoutLines();
        offset = laidOut() ? centerOf(0) : 0;
        invalidate();
    }

    // Highlights the line sung at `time` milliseconds and scrolls it to the middle
    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time <= time) {
                line = i;
            }
        }
        if (lines.isEmpty() || line == current) {
            return;
        }
        current = line;
        if (!laidOut()) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, centerOf(line));
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutLines();
        if (laidOut()) {
            offset = centerOf(current);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no lyrics loaded, this stub draws nothing. The library's LrcView shows a label text
        // in that case.
        if (!laidOut()) {
            return;
        }
        float y = getHeight() / 2f - offset;
        for (int i = 0; i < lines.size(); i++) {
            StaticLayout layout = lines.get(i).layout;
            paint.setColor(i == current ? currentColor : normalColor);
            canvas.save();
            canvas.translate(getPaddingLeft(), y);
            layout.draw(canvas);
            canvas.restore();
            y += layout.getHeight() + lineSpace;
        }
    }

    // Wraps each line to the view's width, centred
    private void layoutLines() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        for (Line line : lines) {
            line.layout = StaticLayout.Builder.obtain(line.text, 0, line.text.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
        }
    }

    private boolean laidOut() {
        return !lines.isEmpty() && lines.get(0).layout != null;
    }

    // Distance from the top of the first line to the middle of the given line
    private float centerOf(int index) {
        float top = 0;
        for (int i = 0; i < index; i++) {
            top += lines.get(i).layout.getHeight() + lineSpace;
        }
        return top + lines.get(index).layout.getHeight() / 2f;
    }

    private static final class Line {
        final long time;
        final String text;
        StaticLayout layout;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }
}

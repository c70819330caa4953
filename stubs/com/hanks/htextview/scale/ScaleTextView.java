// Stand-in for HTextView's ScaleTextView (com.hanks.htextview.scale), which no registry here serves: a TextView whose new text scales and fades in, set through setTime as the app calls it (also from a worker thread).
package com.hanks.htextview.scale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScaleTextView extends AppCompatTextView {

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows the text with the scale animation; runs on the view's thread whatever thread calls it
    public void setTime(String text) {
        post(() -> animateText(text));
    }

    private void animateText(CharSequence text) {
        setText(text);
        setScaleX(0.5f);
        setScaleY(0.5f);
        setAlpha(0f);
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(400).start();
    }
}

package com.taltedex.toolbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that shows one value (a count, a time); its hint shows until a value is set. */
public class ValueTextView extends AppCompatTextView {

    public ValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(String value) {
        setText(value);
    }
}

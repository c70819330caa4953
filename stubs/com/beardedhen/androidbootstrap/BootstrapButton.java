// Stand-in for Android-Bootstrap's BootstrapButton (com.beardedhen.androidbootstrap), which no registry here serves: a plain button, styled by its layout.
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BootstrapButton extends AppCompatButton {

    public BootstrapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

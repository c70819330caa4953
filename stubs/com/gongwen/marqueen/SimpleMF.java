// Stand-in for Marqueen's SimpleMF (com.gongwen.marqueen), which no registry here serves: the factory that turns a list of texts into the one-line TextViews a SimpleMarqueeView flips through.
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF<E extends CharSequence> {

    private final Context context;
    private final List<TextView> marqueeViews = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<E> data) {
        marqueeViews.clear();
        for (E item : data) {
            TextView textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(item);
            marqueeViews.add(textView);
        }
    }

    List<TextView> getMarqueeViews() {
        return marqueeViews;
    }
}

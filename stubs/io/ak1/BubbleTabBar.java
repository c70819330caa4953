// Stand-in for BubbleTabBar (io.ak1), which no registry here serves: a row whose child views (each with an id) are the tabs; the tapped one gets a bubble behind it and shows its labels, and the listener is told its id.
package io.ak1;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BubbleTabBar extends LinearLayout {

    private OnTabSelectListener listener;

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Sets the listener told the id of each tab the user taps
    public void addBubbleListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this::select);
        }
        if (getChildCount() > 0) {
            show(getChildAt(0));
        }
    }

    private void select(View tab) {
        TransitionManager.beginDelayedTransition(this);
        show(tab);
        if (listener != null) {
            listener.onTabSelected(tab.getId());
        }
    }

    private void show(View tab) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = child == tab;
            child.setSelected(selected);
            child.setBackground(selected ? bubble() : null);
            if (child instanceof ViewGroup) {
                showLabels((ViewGroup) child, selected);
            }
        }
    }

    // A tab's texts show only while it is selected
    private static void showLabels(ViewGroup group, boolean show) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TextView) {
                view.setVisibility(show ? VISIBLE : GONE);
            } else if (view instanceof ViewGroup) {
                showLabels((ViewGroup) view, show);
            }
        }
    }

    private GradientDrawable bubble() {
        TypedValue primary = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(primary.data & 0x00FFFFFF | 0x33000000);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        return drawable;
    }
}

/*
 * A RecyclerView that takes every touch event for itself, so users can neither scroll it nor touch
 * its items.
 */
package com.dratavan.ukiss.ui.widght;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不可滑动的RecyclerView
 */

public class NoScrollRecyclerView extends RecyclerView {
    public NoScrollRecyclerView(Context context) {
        super(context);

    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Intercepting every event stops child item views from receiving any touch.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Reports each event as handled without calling super, so drag and fling scrolling never
        // runs.
        return true;
    }
}

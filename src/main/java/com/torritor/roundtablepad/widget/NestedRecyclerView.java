/*
 * RecyclerView that claims a gesture from its parents as soon as a finger goes down and releases
 * the claim on finger up, so it can scroll inside another scrolling container.
 */
package com.torritor.roundtablepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean resChildIntercept = super.onInterceptTouchEvent(e);

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Requesting on down stops ancestors from taking over the drag once it starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return resChildIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // Releasing lets the parents intercept again for the next gesture.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(e);
    }

}

package com.cyvimex.jiazaixianxian.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal RecyclerView inside a vertical list: it keeps its drags from the list around it.
 */
public class HRecyclerView extends RecyclerView {
    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asked on every event, the first touch included, so the parent never takes over a drag
        // that starts here, vertical ones too.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Clips all child drawing to a rounded rectangle covering the view, with the radius set by
 * setRoundLayoutRadius.
 */
package com.cyvimex.jiazaixianxian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children are clipped to rounded corners.
 */
public class RoundLayout extends RelativeLayout {
    private float roundLayoutRadius;
    private final Path path = new Path();

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundLayoutRadius(float roundLayoutRadius) {
        this.roundLayoutRadius = roundLayoutRadius;
        // Redraws so the new radius takes effect at once.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        // The path is rebuilt on each draw from the current size; a radius of 0, the default,
        // clips to the plain rectangle.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
        // save and restore limit the clip to the children, so later drawing on this canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}

/*
 * A square view that draws a progress arc clockwise from the top, sweeping progress / max of a
 * full circle. onMeasure fixes the size, stroke width and arc bounds, onDraw uses them, and
 * setProgress triggers a redraw.
 */
package com.dratalia.times.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotaterView extends View {
    private int strokeWidth = -1, max = 100, progress = 10, colour = Color.RED;
    private Paint paint = new Paint();
    private RectF arcBounds = new RectF();

    public RotaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colour);
        paint.setStyle(Paint.Style.STROKE);
        // Progress 25 with max 100 gives a sweep of 0.25 × 360 = 90 degrees, and the start angle
        // of −90 is twelve o'clock.
        canvas.drawArc(arcBounds, -90, (float) progress / max * 360, false, paint);
        // The paint is reset after each draw, so every setting is applied again on the next
        // onDraw.
        paint.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The smaller of the two spec sizes is used, so the view is square.
        int size = width > height ? height : width;
        setMeasuredDimension(size, size);

        // A size of 300 gives 150 / 30 = 5px. Insetting the bounds by the stroke width keeps the
        // arc inside the view. Because of integer division, sizes under 60 give a width of 0,
        // which Paint draws as a hairline.
        strokeWidth = (size / 2) / 30;
        arcBounds.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
    }

    /**
     * The colour is only stored, with no invalidate, so it appears on the next redraw.
     */
    public void setColour(int colour) {
        this.colour = colour;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}

/*
 * Vertical index strip at the right edge of the view, listing "#" and then A to Z. Letters near
 * the finger bulge left along a curve and grow with their shift. dispatchTouchEvent records the
 * touch point and reports each newly entered letter to the listener. onDraw asks
 * computeLetterOffset for each letter's shift, and computeLetterOffset samples the precomputed
 * upperCurve and lowerCurve through getCurveX. After the finger lifts, a Scroller drives
 * scrollPosition so the letters slide back; when that ends, computeScroll sends MSG_RELEASE to the
 * handler. While the fading flag is set, computeScroll lowers alpha until nothing is drawn.
 */
package com.dratalia.times.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.dratalia.times.R;

public class FancyIndexer extends View {
    /**
     * Listener for letter selection event
     */
    private OnLetterSelectedListener listener;

    /**
     * Listener interface to respond when a letter has been selected from within view
     */
    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }

    /* region XML Attribute backing field */
    float indexerWidth = 30; //px
    /**
     * Letter size grows linearly from minTextSize at no shift to maxTextSize at a shift of
     * scrollRange. selectedTextSize applies only to the enlarged copy of the selected letter.
     */
    int minTextSize = 24;
    int maxTextSize = 48;
    int selectedTextSize = 52;
    float textOffset = 20; // px
    float scrollRange = 150; // px, point at where text maxes out scale
    float curveHeight = 240; // px

    /**
     * Sets the number of sample points in each curve array. initCurves writes indices 0 and
     * curveSteps - 1 directly and fills the indices between by Bezier sampling.
     */
    int curveSteps = 32;

    int textColor = 0xFFFFFFFF;
    int selectedColor = 0xFFD33E48;
    /* endregion */

    private final String[] letters = new String[] { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
    int selectedIndex = -1; // nothing selected initially

    Paint paint = new Paint();
    PointF touchPoint = new PointF();
    /**
     * Stores each letter's horizontal shift while the finger is down, so the release animation can
     * start every letter from where it was last drawn.
     */
    float[] letterOffsets = new float[letters.length];
    PointF selectedPoint = new PointF();
    PointF[] upperCurve;
    PointF[] lowerCurve;
    /**
     * releasing covers the slide-back after the finger lifts and fading covers the alpha
     * animation. When both are false, letters follow the touch point directly.
     */
    boolean releasing = false;
    boolean fading = false;
    int alpha = 0xFF;

    Scroller scroller;
    float scrollPosition;

    public static final int MSG_RELEASE = 1;

    /**
     * The handler is built around this view. computeScroll sends it MSG_RELEASE when the release
     * scroll ends, and a new ACTION_DOWN removes any such pending message.
     */
    Handler handler = new FancyIndexerHandler(this);

    public FancyIndexer(Context context) {
        super(context);
        readAttributes(null, null);
    }

    public FancyIndexer(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FancyIndexer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Returns the leftward shift, zero or negative, of the curve at view y measured from the touch
     * point, and it is 0 outside ±curveHeight. Rows within curveHeight/4 of the finger use
     * lowerCurve. Rows further above use upperCurve, and rows further below use upperCurve
     * mirrored by negating its y values. Between neighbouring samples the value is interpolated
     * linearly. With the defaults, a row level with the finger gets about -112.5.
     */
    private float getCurveX(float y) {
        float relativeY = y - touchPoint.y;
        if(relativeY <= -curveHeight || relativeY >= curveHeight) {
            return 0;
        }
        int idx;
        float x;
        if(relativeY > curveHeight / 4) {   // upper curve, mirrored
            for(idx = curveSteps - 1; idx > 0; idx--) {
                if(relativeY == -upperCurve[idx].y) {
                    return upperCurve[idx].x;
                }
                if(relativeY > -upperCurve[idx].y && relativeY < -upperCurve[idx - 1].y) {
                    x = (relativeY + upperCurve[idx].y) * (upperCurve[idx - 1].x - upperCurve[idx].x) / (upperCurve[idx].y - upperCurve[idx - 1].y);
                    return x + upperCurve[idx].x;
                }
            }
            return upperCurve[0].x;
        } else if(relativeY < -curveHeight / 4) { // upper curve
            for(idx = 0; idx < curveSteps - 1; idx++) {
                if(relativeY == upperCurve[idx].y) {
                    return upperCurve[idx].x;
                }
                if(relativeY > upperCurve[idx].y && relativeY < upperCurve[idx + 1].y) {
                    x = (upperCurve[idx + 1].x - upperCurve[idx].x) * (relativeY - upperCurve[idx].y) / (upperCurve[idx + 1].y - upperCurve[idx].y);
                    return upperCurve[idx].x + x;
                }
            }
            return upperCurve[curveSteps - 1].x;
        } else {    // lower curve
            for(idx = 0; idx < curveSteps - 1; idx++) {
                if(relativeY == lowerCurve[idx].y) {
                    return lowerCurve[idx].x;
                }
                if(relativeY > lowerCurve[idx].y && relativeY < lowerCurve[idx + 1].y) {
                    x = (lowerCurve[idx + 1].x - lowerCurve[idx].x) * (relativeY - lowerCurve[idx].y) / (lowerCurve[idx + 1].y - lowerCurve[idx].y);
                    return lowerCurve[idx].x + x;
                }
            }
            return lowerCurve[curveSteps - 1].x;
        }
    }

    /**
     * Quadratic Bezier in which p1 is the end point and p2 the control point: (1-t)²·p0 +
     * 2(1-t)t·p2 + t²·p1. For p0 = 0, p1 = -75, p2 = 0 and t = 0.5 it gives -18.75.
     */
    private float quadBezier(float p0, float p1, float p2, float t) {
        return (1 - t) * (1 - t) * p0 + (1 - t) * t * (2 * p2) + t * t * p1;
    }

    /**
     * With the defaults, a shift of -75 px gives 24 + 75 × 24 / 150 = 36, and a shift of -112.5 px
     * gives 42 after truncation.
     */
    private int computeTextSize(int letterIdx, float letterY) {
        float relativeY = computeLetterOffset(letterIdx, letterY);
        float percentage = Math.abs(relativeY) * (maxTextSize - minTextSize) / scrollRange;
        return (int)percentage + minTextSize;
    }

    /**
     * Builds two sampled curves in coordinates relative to the touch point. With the defaults, the
     * upper curve runs from (0, -240) to (-75, -60) with control (0, -120). The lower curve
     * continues from (-75, -60) to (-75, 60) with control (-150, 0) and bulges to x = -112.5 at y
     * = 0.
     */
    private void initCurves() {
        PointF p0 = new PointF();
        PointF p1 = new PointF();
        PointF p2 = new PointF();

        p0.x = 0;
        p0.y = -curveHeight;
        p2.x = 0;
        p2.y = -curveHeight / 2;
        p1.x = -scrollRange / 2;
        p1.y = -curveHeight / 4;;

        upperCurve[0] = new PointF();
        upperCurve[curveSteps - 1] = new PointF();
        upperCurve[0].set(p0);
        upperCurve[curveSteps - 1].set(p1);

        // Samples use t = stp / curveSteps, so the last sampled point falls short of t = 1, and
        // the end point is stored separately at the last index.
        for(int stp = 1; stp < curveSteps - 1; stp++) {
            upperCurve[stp] = new PointF();
            upperCurve[stp].x = quadBezier(p0.x, p1.x, p2.x, (float)stp / curveSteps);
            upperCurve[stp].y = quadBezier(p0.y, p1.y, p2.y, (float)stp / curveSteps);

        }

        p0.y = -curveHeight / 4;
        p0.x = -scrollRange / 2;
        p2.y = 0;
        p2.x = -scrollRange;
        p1.y = curveHeight / 4;;
        p1.x = -scrollRange / 2;

        lowerCurve[0] = new PointF();
        lowerCurve[curveSteps - 1] = new PointF();
        lowerCurve[0].set(p0);
        lowerCurve[curveSteps - 1].set(p1);

        for(int stp = 1; stp < curveSteps - 1; stp++) {
            lowerCurve[stp] = new PointF();
            lowerCurve[stp].x = quadBezier(p0.x, p1.x, p2.x, (float)stp / curveSteps);
            lowerCurve[stp].y = quadBezier(p0.y, p1.y, p2.y, (float)stp / curveSteps);
        }
    }

    /**
     * The ten attributes are read by position 0 to 9 within the FancyIndexer styleable. If either
     * argument is null, the field defaults stay.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if(context != null && attrs != null) {
            final TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.FancyIndexer, 0, 0);
            this.indexerWidth = attrArray.getDimension(0, indexerWidth);
            this.minTextSize = attrArray.getInteger(1, minTextSize);
            this.maxTextSize = attrArray.getInteger(2, maxTextSize);
            this.selectedTextSize = attrArray.getInteger(3, selectedTextSize);
            this.scrollRange = attrArray.getDimension(4, scrollRange);
            this.curveHeight = attrArray.getDimension(5, curveHeight);
            this.curveSteps = attrArray.getInteger(6, curveSteps);
            this.textOffset = attrArray.getDimension(7, textOffset);
            this.textColor = attrArray.getColor(8, textColor);
            this.selectedColor = attrArray.getColor(9, selectedColor);
            attrArray.recycle();    // recycle after finished with attribs
        }

        // Common initialisation
        scroller = new Scroller(getContext());
        // The touch point is placed ten curve heights above the top, so every visible row falls
        // outside the curve and nothing bulges before the first touch. The arrays below are sized
        // only after curveSteps may have been replaced by an attribute.
        touchPoint.x = 0;
        touchPoint.y = -10 * curveHeight;
        upperCurve = new PointF[curveSteps];
        lowerCurve = new PointF[curveSteps];
        initCurves();
    }

    /**
     * Treats y as the letter's centre and converts it to a baseline. The baseline is then clamped
     * so the glyph's top stays inside the view and the baseline does not pass the bottom.
     */
    private void drawLetter(Canvas canvas, String letter, float x, float y) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        y += paint.getFontSpacing() / 2 - metrics.descent;
        if(y < -metrics.ascent - metrics.descent) {
            y = -metrics.ascent - metrics.descent;
        }
        if(y > getHeight()) {
            y = getHeight();
        }
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(letter, x, y ,paint);
    }

    /**
     * While the finger is down, the curve shift is reduced when the finger is closer to the right
     * edge than indexerWidth + 60. For a 300 px view with indexerWidth 30, minX is 210, so a
     * finger at x = 290 adds 80 and turns -112.5 into -32.5. Any positive result becomes 0.
     */
    private float computeLetterOffset(int letterIdx, float letterY) {
        float targetOffset = 0;
        if(!releasing && !fading) { // in touching mode, all text are scrolled along with touch
            float x = getCurveX(letterY);
            float maxX = touchPoint.x;
            float minX = getWidth() - indexerWidth - 60;
            if(x != 0 && maxX > minX) {
                x += maxX - minX;
            }
            targetOffset = x > 0 ? 0 : x;
            letterOffsets[letterIdx] = targetOffset;
        } else { // in releasing & fading mode, all letters are scrolled smoothly from where they were to indexer edge
            // During release and fade, each stored offset is moved right by scrollPosition and
            // capped at 0, so once scrollPosition reaches scrollRange every letter is back on the
            // strip.
            if(letterOffsets[letterIdx] == 0 || (letterOffsets[letterIdx] + scrollPosition) > 0) {
                targetOffset = 0;
            } else {
                targetOffset = letterOffsets[letterIdx] + scrollPosition;
            }
        }
        return targetOffset;
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener aListener) {
        this.listener = aListener;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller runs, its x value is used either as the release distance or as the
        // amount taken off full opacity. Each step invalidates so the next frame is drawn.
        if(scroller.computeScrollOffset()) {
            if(releasing) {
                scrollPosition = scroller.getCurrX();
            } else if(fading) {
                alpha = 0xFF - scroller.getCurrX();
            }
            invalidate();
        } else if(scroller.isFinished()) { //finished, process next
            if(releasing) {
                handler.sendEmptyMessage(MSG_RELEASE);
            } else if(fading) {
                // When the fade ends, the selection is cleared and the touch point is moved far
                // off the view.
                fading = false;
                selectedIndex = -1;
                touchPoint.x = -10000;
                touchPoint.y = -10000;
            }
        }
    }

    /**
     * Handles touch events to listen for letter selection changes while touching or scrolling along the indexer.
     * @param evt Motion event to check
     * @return false if a touch starts outside the indexer strip; true otherwise
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent evt) {
        int action = evt.getAction();
        float y = evt.getY();
        float maxY = getHeight();
        OnLetterSelectedListener _listener = listener;
        // Maps y to one of the 27 rows. In a 540 px tall view, y = 100 gives (int)(100 / 540 × 27)
        // = 5, which is "E". A finger above or below the view can give an index outside the array,
        // and the range checks below skip it.
        int idx = (int)(y / maxY * letters.length);

        switch(action) {
            case MotionEvent.ACTION_DOWN:
                // A press that starts left of the strip is refused, so the rest of that gesture
                // does not come here. A view no wider than indexerWidth accepts presses anywhere.
                if(getWidth() > indexerWidth && evt.getX() < (getWidth() - indexerWidth)) {
                    return false;
                } else {
                    // A new touch cancels any pending release message and any running animation
                    // and restores full opacity, so a tap during the slide-back or fade takes over
                    // at once.
                    handler.removeMessages(MSG_RELEASE);
                    scroller.abortAnimation();
                    releasing = false;
                    fading = false;
                    alpha = 0xFF;
                    touchPoint.x = evt.getX();
                    touchPoint.y = evt.getY();
                    // selectedIndex changes only when a listener is set, so with no listener no
                    // letter is highlighted.
                    if(selectedIndex != idx && _listener != null && idx >= 0 && idx < letters.length) {
                        _listener.onLetterSelected(letters[idx]);
                        selectedIndex = idx;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchPoint.x = evt.getX();
                touchPoint.y = evt.getY();
                invalidate();

                if(selectedIndex != idx && _listener != null && idx >= 0 && idx < letters.length) {
                    _listener.onLetterSelected(letters[idx]);
                    selectedIndex = idx;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchPoint.x = evt.getX();
                touchPoint.y = evt.getY();
                // The release slide moves scrollPosition from 0 to scrollRange over 200 ms, and
                // computeScroll advances it on each frame.
                scroller.startScroll(0, 0, (int) scrollRange, 0, 200);
                releasing = true;
                postInvalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.reset();
        int saveLevel = 0;
        int maxY = getHeight();
        int maxX = getWidth();
        // Each of the 27 letters gets an equal row. A letter is drawn at its row's centre, at x =
        // width - indexerWidth plus its shift.
        float letterHeight = (float)maxY / letters.length;
        float letterCenter = 0;
        int letterSize = minTextSize;
        float letterY = 0;
        float letterX = maxX - indexerWidth;

        if(alpha == 0) { // nothing to draw if the indexer is completely transparent
            return;
        }

        // While fading, the strip is drawn into a layer with the current alpha, and the canvas is
        // restored after the loop.
        if(fading) {
            saveLevel = canvas.save();
            canvas.saveLayerAlpha(0, 0, maxX, maxY, alpha, Canvas.ALL_SAVE_FLAG);
        }

        for(int idx = 0; idx < letters.length; idx++, letterY+=letterHeight) {
            paint.setColor(textColor);
            paint.setAntiAlias(true);
            letterCenter = letterY + letterHeight / 2.0f;
            letterSize = computeTextSize(idx, letterCenter);
            paint.setTextSize(letterSize);

            drawLetter(canvas, letters[idx], letterX + computeLetterOffset(idx, letterCenter), letterCenter);

            // Draw the selected letter enlarged beside the touch point
            if(idx == selectedIndex) {
                paint.setColor(selectedColor);
                paint.setFakeBoldText(true);
                paint.setTextSize(selectedTextSize);
                float y = touchPoint.y;
                float x;
                if(!releasing && !fading) { // computeLetterOffset also stores the letter's offset
                    x = letterX + computeLetterOffset(idx, y) - textOffset;
                    selectedPoint.x = x;
                    selectedPoint.y = y;
                } else { // reuse previous computed x, y if letters are being scrolled
                    x = selectedPoint.x;
                    y = selectedPoint.y;
                }
                drawLetter(canvas, letters[idx], x, y);
            }
            paint.reset();
        }

        if(fading) {
            canvas.restoreToCount(saveLevel);
        }
    }
}

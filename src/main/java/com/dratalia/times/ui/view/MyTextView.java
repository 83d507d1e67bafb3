/*
 * A TextView drawn as a filled circle with its text centred on top. readAttributes reads the
 * circle colour and builds textPaint from it. onDraw draws the circle and then the text without
 * calling super.onDraw, so it replaces the normal TextView drawing.
 */
package com.dratalia.times.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dratalia.times.R;

public class MyTextView extends TextView{
    private final int defaultColor = 0xff000000;
    private int color = defaultColor;
    private TextPaint textPaint;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    private void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        textPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(color);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        // Index 0 is the first attribute declared in the MyTextView styleable. If that attribute
        // is missing, the colour falls back to opaque black.
        color = ta.getColor(0, defaultColor);
        ta.recycle();

        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is centred in the view, and its radius is half the view's width.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, textPaint);

        Paint p = new Paint();
        p.setTextSize(getTextSize());
        p.setTypeface(Typeface.DEFAULT);
        p.setAntiAlias(true);
        // The text uses the view's text colour for its current drawable state, or 0 (transparent)
        // if no state matches.
        p.setColor(getTextColors().getColorForState(getDrawableState(), 0));

        TextPaint paint = getPaint();

        float textWidth = paint.measureText(getText().toString());

        // left is the free horizontal space, and halving it centres the text. For example, a 100px
        // canvas and a 40px-wide text give x = 30.
        int left = (int) (canvas.getWidth() - textWidth);

        // A baseline of (height − bottom − top) / 2 centres the font box vertically, because top
        // is negative. The width is measured with getPaint, while the text is drawn with p, which
        // shares the text size but uses the default typeface.
        canvas.drawText(getText().toString(), left / 2, (getHeight() - paint.getFontMetrics().bottom - paint.getFontMetrics().top) / 2, p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With more than one character, the width spec is passed as the height spec too, so the
        // height follows the width. With zero or one character, each side is the text size plus
        // that axis's padding.
        if (length() > 1) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            setMeasuredDimension(
                    (int) getTextSize() + getPaddingLeft() + getPaddingRight(),
                    (int) getTextSize() + getPaddingTop() + getPaddingBottom()
                    );
        }
    }

}

/*
 * Text view that spreads its characters evenly across the full canvas width instead of using
 * TextView's own layout. super.onDraw is not called, so only these characters appear. They are
 * drawn in the default typeface, in the text colour for the current drawable state, with the
 * baseline at -top so the tallest glyph touches y = 0.
 */
package com.dratalia.times.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FillWidthTextView extends TextView {
    public FillWidthTextView(Context context) {
        super(context);
    }

    public FillWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setTextSize(this.getTextSize());
        paint.setTypeface(Typeface.DEFAULT);
        paint.setAntiAlias(true);
        paint.setColor(this.getTextColors().getColorForState(this.getDrawableState(), 0));

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        int length = this.getText().length();
        // Styled text in a Spanned is measured through its plain String form.
        float textWidth = paint.measureText(this.getText().toString());
        // every is the average character width and every2 is the spare width shared among the
        // gaps, so character i starts at i × (every + every2). Four characters measuring 100 px on
        // a 300 px canvas give starts of 0, 91.7, 183.3 and 275. Empty text skips the loop.
        float every = textWidth / length;

        float widthDiff = canvas.getWidth() - paint.measureText(this.getText().toString());
        float every2 = widthDiff / (length - 1);

        for (int i = 0; i < length; i++) {
            String text = this.getText().toString();
            String substring = text.subSequence(i, i + 1).toString();
            if (i == 0) {
                // a single character would otherwise divide by zero spacing
                canvas.drawText(substring, i * every + 0, -fontMetrics.top, paint);
            } else {
                canvas.drawText(substring, i * (every + every2), -fontMetrics.top, paint);
            }
        }
    }
}

/*
 * An EditText that checks its own text with a rule chosen by its view id and shows the result when
 * drawn. init binds a MemberEditTextFocusListener, validate picks the rule, and setError stores
 * the flag and invalidates. onDraw then switches the background and draws either an error icon or
 * a divider line from that flag. revalidate reruns the rule for this view's own id.
 */
package com.dratalia.times.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dratalia.times.R;
import com.dratalia.times.ui.util.DensityUtils;

public class MemberEditext extends EditText{
    private boolean error = false;

    public MemberEditext(Context context) {
        super(context);

        init();
    }

    public MemberEditext(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MemberEditext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Marks an error when the text is shorter than minLength. With minLength 18, 17 characters
     * give an error, while 18 or more clear it.
     */
    private void checkMinLength(int minLength) {
        if (getText().length() < minLength) {
            setError(true);
        } else {
            setError(false);
        }
    }

    private void init() {
        setBackgroundResource(R.color.transparent);

        bindFocusListener();
    }

    private boolean isChineseName() {
        // True only for 2 to 10 characters, all in the range U+4E00 to U+9FA5; any Latin letter,
        // digit or space makes it false.
        return getText().toString().matches("[\u4e00-\u9fa5]{2,10}");
    }

    /**
     * Empty text is always an error, whatever the id. The card id field needs at least 18
     * characters, the reserved phone field 11, and any other id accepts all non-empty text.
     */
    public void validate(int id) {
        if (getText().length() > 0) {
            switch (id) {
            case R.id.card_id_et:
                checkMinLength(18);
                break;
            case R.id.add_reserved_phone_et:
                checkMinLength(11);
                break;
            case R.id.add_bank_user_name_et:
                if (isChineseName()) {
                    setError(false);
                } else {
                    setError(true);
                }
                break;
            default:
                setError(false);
                break;
            }
        } else {
            setError(true);
        }
    }

    public boolean isError() {
        return error;
    }

    public void bindFocusListener() {
        setOnFocusChangeListener(new MemberEditTextFocusListener(this));
    }

    public void revalidate() {
        validate(getId());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is switched during drawing, based on the flag last set by setError.
        if (error) {
            setBackgroundResource(R.drawable.loaneditback);
            int x = BitmapFactory.decodeResource(getResources(), R.drawable.icon_error).getWidth();
            int y = BitmapFactory.decodeResource(getResources(), R.drawable.icon_error).getHeight();
            // The icon sits 5dp from the right edge and is centred vertically at (canvasHeight −
            // iconHeight) / 2.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_error), canvas.getWidth() - x
                    - DensityUtils.dpToPx(getContext(), 5), (canvas.getHeight() - y) / 2, getPaint());
        } else {
            Paint paint = getPaint();
            paint.setColor(getResources().getColor(R.color.line));
            paint.setStrokeWidth(2);
            // Draws a vertical line at x = 0, inset 8dp from the top and the bottom.
            canvas.drawLine(0, DensityUtils.dpToPx(getContext(), 8), 0, getHeight() - DensityUtils.dpToPx(getContext(), 8), paint);

            setBackgroundResource(R.color.white);
        }
    }

    public void setError(boolean error) {
        this.error = error;
        invalidate();
    }

}

/*
 * Input field that checks its own text against a rule chosen by its view id and shows the outcome
 * when it draws. validate, or revalidate, which passes the field's own id, stores a pass or fail
 * flag through setError, and setError invalidates the view. onDraw then reads that flag and draws
 * either a right-aligned mark on an error background or a thin left divider on white. init
 * attaches a BaseInfoEditTextFocusListener built around this view. hasError reports the last
 * stored result.
 */
package com.dratalia.times.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dratalia.times.R;
import com.dratalia.times.ui.util.DensityUtils;

public class BaseInfoEditText extends EditText {
    /**
     * Holds the result of the last validation. It starts false, so a field that has never been
     * validated draws as valid.
     */
    private boolean error = false;

    public BaseInfoEditText(Context context) {
        super(context);
        init();
    }

    public BaseInfoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseInfoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Flags an error when the text is shorter than lenght characters. With a minimum of 2, "A"
     * fails and "AB" passes.
     */
    private void checkMinLength(int lenght) {
        if (getText().length() < lenght) {
            setError(true);
        } else {
            setError(false);
        }
    }

    private void init() {
        setBackgroundResource(R.color.transparent);
        setupFocusListener();
    }

    /**
     * 检测股权比例是否在 0 到 100 之间（不含两端），为空时不算错误
     */
    private void checkNumberRange() {
        String textNumber = getText().toString();
        if (!TextUtils.isEmpty(textNumber)) {
            double number;
            try {
                // Text that does not parse as a number, such as "12a", is marked as an error
                // instead of throwing.
                number = Double.parseDouble(textNumber);
            } catch (NumberFormatException e) {
                setError(true);
                return;
            }
            // Both ends are excluded, so "50" passes while "0" and "100" fail.
            if (number > 0 && number < 100) {
                setError(false);
            } else {
                setError(true);
            }
        } else {
            setError(false);
        }
    }

    public void validate(int viewId) {
        // Empty text is an error for every id, before any field rule runs. The rules only ever see
        // non-empty text, so a minimum of 1 cannot fail, and an id not listed below always passes.
        if (getText().length() > 0) {
            switch (viewId) {
                case R.id.boss_company_name_et:
                    checkMinLength(2);
                    break;
                case R.id.boss_private_equity_et:
                    checkNumberRange();
                    break;
                case R.id.boss_company_survive_years_et:
                    checkMinLength(1);
                    break;
                case R.id.boss_monthly_income_et:
                    checkMinLength(1);
                    break;
                case R.id.live_address_detail_et:
                    checkMinLength(2);
                    break;
                case R.id.company_name_et:
                    checkMinLength(2);
                    break;
                case R.id.company_address_detail_et:
                    checkMinLength(2);
                    break;
                case R.id.monthly_income_et:
                    checkMinLength(4);
                    break;
                case R.id.gjj_take_money_et:
                    checkMinLength(2);
                    break;
                default:
                    setError(false);
                    break;
            }
        } else {
            setError(true);
        }
    }

    public boolean hasError() {
        return error;
    }

    public void setupFocusListener() {
        BaseInfoEditTextFocusListener phoneNumberFocusListener = new BaseInfoEditTextFocusListener(this);
        this.setOnFocusChangeListener(phoneNumberFocusListener);
    }


    public void revalidate() {
        validate(getId());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The mark sits 5 dp in from the right edge and is centred vertically. On a 48 px tall
        // canvas with a 20 px tall bitmap, its top lands at (48 - 20) / 2 = 14.
        if (error) {
            this.setBackgroundResource(R.drawable.loaneditback);
            Bitmap errorBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.modify_mark);
            canvas.drawBitmap(errorBitmap, canvas.getWidth()
                            - BitmapFactory.decodeResource(this.getResources(), R.mipmap.modify_mark).getWidth()
                            - DensityUtils.dpToPx(getContext(), 5),
                    (canvas.getHeight() - BitmapFactory.decodeResource(this.getResources(), R.mipmap.modify_mark).getHeight()) / 2,
                    getPaint());
        } else {
            // In the valid state a 2 px vertical line is drawn at the left edge in the line
            // colour, inset 8 dp from top and bottom.
            Paint paint = getPaint();
            paint.setColor(this.getResources().getColor(R.color.line));
            paint.setStrokeWidth(2);
            canvas.drawLine(0, DensityUtils.dpToPx(getContext(), 8), 0, getHeight() - DensityUtils.dpToPx(getContext(), 8), paint);
            this.setBackgroundResource(R.color.white);
        }
    }

    /**
     * The invalidate call is what makes a new state visible, because onDraw alone decides how the
     * field looks.
     */
    public void setError(boolean error) {
        this.error = error;
        this.invalidate();
    }
}

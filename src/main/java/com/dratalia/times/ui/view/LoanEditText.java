/*
 * Input field whose validation rule depends on its layout id: card number, reserved phone, name,
 * ID card or address detail. It keeps the outcome in a flag that drives drawing. validate, or
 * revalidate, which uses the view's own id, sets the flag through setError. setError invalidates
 * the view, and onDraw then draws a modify_mark bitmap on an error background or a left divider on
 * white. init installs a LoanEditTextFocusListener for this view, and hasError exposes the flag.
 */
package com.dratalia.times.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dratalia.times.R;
import com.dratalia.times.ui.util.DensityUtils;

public class LoanEditText extends EditText {
    private boolean error = false;

    public LoanEditText(Context context) {
        super(context);
        init();
    }

    public LoanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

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
     * 条件：2~4 个汉字或英文字母
     */
    private boolean checkChineseName() {
        // The pattern accepts 2 to 4 characters drawn from the common CJK range or Latin letters.
        // Because matches checks the entire text, any digit, space or punctuation fails.
        String reg = "[\u4e00-\u9fa5a-zA-Z]{2,4}";
        String name = this.getText().toString();
        if (!name.matches(reg)) {
            return false;
        }
        return true;
    }

    public void validate(int viewId) {
        // Empty text fails for every id. For non-empty text, card numbers need at least 16
        // characters, phone numbers 11, the ID card 18 and the address detail 4, so a 15-digit
        // card number is flagged. These rules count characters only, and any id not listed passes.
        if (getText().length() > 0) {
            switch (viewId) {
                case R.id.bank_card_number_et:
                    checkMinLength(16);
                    break;
                case R.id.reserved_phone_et:
                    checkMinLength(11);
                    break;
                case R.id.add_bank_card_number_et:
                    checkMinLength(16);
                    break;
                case R.id.add_reserved_phone_et:
                    checkMinLength(11);
                    break;
                case R.id.name_et:
                    if (checkChineseName()) {
                        setError(false);
                    } else {
                        setError(true);
                    }
                    break;
                case R.id.id_card_et:
                    checkMinLength(18);

                    break;
                case R.id.live_address_detail_et:
                    checkMinLength(4);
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
        LoanEditTextFocusListener phoneNumberFocusListener = new LoanEditTextFocusListener(
                this);
        this.setOnFocusChangeListener(phoneNumberFocusListener);
    }


    public void revalidate() {
        validate(getId());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (error) {
            // The error state swaps in the error background and draws the bitmap 5 dp in from the
            // right edge, centred vertically.
            this.setBackgroundResource(R.drawable.loaneditback);
            Bitmap errorBitmap = BitmapFactory
                    .decodeResource(this.getResources(),
                            R.mipmap.modify_mark);
            canvas.drawBitmap(errorBitmap, canvas.getWidth() - BitmapFactory.decodeResource(this.getResources(), R.mipmap.modify_mark).getWidth()
                            - DensityUtils.dpToPx(getContext(), 5),
                    (canvas.getHeight() - BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.modify_mark)
                            .getHeight()) / 2,
                    getPaint());
        } else {
            // The valid state draws a 2 px left divider, inset 8 dp top and bottom, and switches
            // the background to white.
            Paint paint = getPaint();
            paint.setColor(this.getResources()
                    .getColor(R.color.line));
            paint.setStrokeWidth(2);
            canvas.drawLine(0, DensityUtils.dpToPx(getContext(), 8), 0,
                    getHeight() - DensityUtils.dpToPx(getContext(), 8), paint);
            this.setBackgroundResource(R.color.white);
        }
    }

    /**
     * The flag is stored and the view invalidated, so the new look appears on the next draw.
     */
    public void setError(boolean error) {
        this.error = error;
        this.invalidate();
    }
}

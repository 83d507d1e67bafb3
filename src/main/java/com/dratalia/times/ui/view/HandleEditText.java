/*
 * Input field that validates itself according to which of three layout ids it carries and draws
 * the result. revalidate passes the view's own id to validate, which records pass or fail through
 * setError. setError invalidates the view, and onDraw then shows either an error icon on an error
 * background or a left divider on white. init installs a HandleEditTextFocusListener built around
 * this view, and hasError returns the stored flag.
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

public class HandleEditText extends EditText {
    private boolean error = false;

    public HandleEditText(Context context) {
        super(context);
        init();
    }

    public HandleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HandleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // matches requires the whole text to fit the pattern, so "张三" and "Anna" pass while "张",
        // "John1" and any five-letter name fail.
        String reg = "[\u4e00-\u9fa5a-zA-Z]{2,4}";
        String name = this.getText().toString();
        if (!name.matches(reg)) {
            return false;
        }
        return true;
    }

    public void validate(int viewId) {
        // Empty text is an error for every id, and non-empty text under an id not listed here is
        // accepted. The phone and card ids check length only, needing at least 11 and 18
        // characters, and do not look at which characters are used.
        if (getText().length() > 0) {
            switch (viewId) {
                case R.id.launch_handle_name_et:
                    if (checkChineseName()) {
                        setError(false);
                    } else {
                        setError(true);
                    }
                    break;
                case R.id.handle_phone_et:
                    checkMinLength(11);
                    break;
                case R.id.handle_card_id_et:
                    checkMinLength(18);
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
        HandleEditTextFocusListener phoneNumberFocusListener = new HandleEditTextFocusListener(
                this);
        this.setOnFocusChangeListener(phoneNumberFocusListener);
    }


    public void revalidate() {
        validate(getId());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The icon is centred vertically and set 5 dp in from the right edge. Its width and height
        // come from decoding the same resource again.
        if (error) {
            this.setBackgroundResource(R.drawable.loaneditback);
            Bitmap errorBitmap = BitmapFactory
                    .decodeResource(this.getResources(),
                            R.drawable.icon_error);
            canvas.drawBitmap(errorBitmap, canvas.getWidth() - BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_error).getWidth()
                    - DensityUtils.dpToPx(getContext(), 5), (canvas
                    .getHeight() - BitmapFactory.decodeResource(
                    this.getResources(), R.drawable.icon_error)
                    .getHeight()) / 2, getPaint());
        } else {
            // In the valid state a 2 px vertical line is drawn at x = 0 in the line colour, inset
            // 8 dp at top and bottom, on a white background.
            Paint paint = getPaint();
            paint.setColor(this.getResources()
                    .getColor(R.color.line));
            paint.setStrokeWidth(2);
            canvas.drawLine(0, DensityUtils.dpToPx(getContext(), 8), 0,
                    getHeight() - DensityUtils.dpToPx(getContext(), 8), paint);
            this.setBackgroundResource(R.color.white);
        }
    }

    public void setError(boolean error) {
        this.error = error;
        this.invalidate();
    }
}

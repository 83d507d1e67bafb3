/*
 * Validates a BaseInfoEditText when it loses focus. Non-empty text is checked by the rule tied to
 * the view's id, and empty text is marked as an error without any rule. Gaining focus only logs.
 */
package com.dratalia.times.ui.view;

import android.annotation.SuppressLint;
import android.view.View;

import com.dratalia.times.ui.util.Logger;

class BaseInfoEditTextFocusListener implements View.OnFocusChangeListener {
    final BaseInfoEditText editText;

    BaseInfoEditTextFocusListener(BaseInfoEditText editText) {
        this.editText = editText;
    }

    @SuppressLint("NewApi")
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (editText.getText().length() > 0) {
                editText.validate(v.getId());
            } else {
                editText.setError(true);
            }
        } else {
            Logger.log(BaseInfoEditText.class, "---00000000000000---------------------");
        }
    }
}

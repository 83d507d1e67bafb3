/*
 * When a MemberEditext loses focus, text that is present is validated with the view's id, while
 * empty text is marked with setError(true). Gaining focus only logs.
 */
package com.dratalia.times.ui.view;

import android.annotation.SuppressLint;
import android.view.View;

import com.dratalia.times.ui.util.Logger;

class MemberEditTextFocusListener implements View.OnFocusChangeListener {
	final MemberEditext memberEditText;
	MemberEditTextFocusListener(MemberEditext text) {
		memberEditText = text;
	} 
	@Override
	@SuppressLint("NewApi") public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			if (memberEditText.getText().length() > 0) {
				memberEditText.validate(v.getId());
			} else {
				memberEditText.setError(true);
			}
		} else {
			Logger.log(HandleEditText.class, "---00000000000000---------------------");
		}
	}
}

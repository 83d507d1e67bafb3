/*
 * When focus leaves, a LoanEditText with any text is validated using the view's id, and empty text
 * gets setError(true). Gaining focus just logs.
 */
package com.dratalia.times.ui.view;

import android.annotation.SuppressLint;
import android.view.View;

import com.dratalia.times.ui.util.Logger;

class LoanEditTextFocusListener implements View.OnFocusChangeListener {
	final LoanEditText loanEditText;
	LoanEditTextFocusListener(LoanEditText text) {
		loanEditText = text;
	} 
	@Override
	@SuppressLint("NewApi") public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			if (loanEditText.getText().length() > 0) {
				loanEditText.validate(v.getId());
			} else {
				loanEditText.setError(true);
			}
		} else {
			Logger.log(LoanEditText.class, "---00000000000000---------------------");
		}
	}
}

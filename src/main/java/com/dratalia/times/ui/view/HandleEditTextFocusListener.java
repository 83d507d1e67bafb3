/*
 * On focus loss, checks the HandleEditText: non-empty text is validated using the focused view's
 * id, and empty text is flagged with setError(true). Gaining focus only writes a log line.
 */
package com.dratalia.times.ui.view;

import android.annotation.SuppressLint;
import android.view.View;

import com.dratalia.times.ui.util.Logger;

class HandleEditTextFocusListener implements View.OnFocusChangeListener {
	final HandleEditText handleEditText;
	HandleEditTextFocusListener(HandleEditText text) {
		handleEditText = text;
	} 
	@Override
	@SuppressLint("NewApi") public void onFocusChange(View v, boolean hasFocus) {

		if (!hasFocus) {
			if (handleEditText.getText().length() > 0) {
				handleEditText.validate(v.getId());
			} else {
				handleEditText.setError(true);
			}
		} else {
			Logger.log(HandleEditText.class, "---00000000000000---------------------");
		}

	}
}

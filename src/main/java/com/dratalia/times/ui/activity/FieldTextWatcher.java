package com.dratalia.times.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FieldTextWatcher implements TextWatcher {

	final LaunchHandleActivity activity;
	final int index;

	FieldTextWatcher(LaunchHandleActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.inputFields.get(index).revalidate();
		activity.updateSubmitState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

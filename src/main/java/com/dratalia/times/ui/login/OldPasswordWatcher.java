package com.dratalia.times.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class OldPasswordWatcher implements TextWatcher {

	final ModifyPasswordActivity activity;

	OldPasswordWatcher(ModifyPasswordActivity modifyPasswordActivity) {
		this.activity = modifyPasswordActivity;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().trim().length() > 0) {
			activity.ivDelete1.setVisibility(View.VISIBLE);
		} else {
			activity.ivDelete1.setVisibility(View.GONE);
		}
	}
}

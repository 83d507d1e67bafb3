package com.dratalia.times.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NewPasswordAgainWatcher implements TextWatcher {

	final ModifyPasswordActivity activity;

	NewPasswordAgainWatcher(ModifyPasswordActivity modifyPasswordActivity) {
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
		activity.btSubmit.setEnabled(activity.passwoed_old.length() > 0 && s.toString().trim().length() > 0);
		if (s.toString().trim().length() > 0) {
			activity.ivDelete3.setVisibility(View.VISIBLE);
		} else {
			activity.ivDelete3.setVisibility(View.GONE);
		}
	}
}

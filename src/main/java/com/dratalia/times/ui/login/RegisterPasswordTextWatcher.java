package com.dratalia.times.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterPasswordTextWatcher implements TextWatcher {

	final UserRegisterActivity activity;

	RegisterPasswordTextWatcher(UserRegisterActivity userRegisterActivity) {
		this.activity = userRegisterActivity;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().trim().length() > 0
				&& activity.message_auth_ev.getText().toString().trim().length() > 0
				&& activity.isPhoneNO()) {
			activity.submit_bt.setEnabled(true);
		} else {
			activity.submit_bt.setEnabled(false);
		}
		if (s.toString().trim().length() > 0) {
			activity.wipe_password_date.setVisibility(View.VISIBLE);
		} else {
			activity.wipe_password_date.setVisibility(View.GONE);
		}
	}
}

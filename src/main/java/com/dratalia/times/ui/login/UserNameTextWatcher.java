package com.dratalia.times.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class UserNameTextWatcher implements TextWatcher {

	final UserLoginActivity activity;

	UserNameTextWatcher(UserLoginActivity userLoginActivity) {
		this.activity = userLoginActivity;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (activity.sign_pwd.length() > 0 && s.toString().trim().length() > 0) {
			activity.user_login.setEnabled(true);
		} else {
			activity.user_login.setEnabled(false);
		}
		if (s.toString().trim().length() > 0) {
			activity.username_delete.setVisibility(View.VISIBLE);
		} else {
			activity.username_delete.setVisibility(View.GONE);
		}
	}
}

/*
 * Dialog button handler holding a UserLoginActivity reference; its onClick ignores both arguments
 * and takes no action.
 */
package com.dratalia.times.ui.login;

import android.content.DialogInterface;

class UserLoginDismissListener implements DialogInterface.OnClickListener {

	final UserLoginActivity activity;

	UserLoginDismissListener(UserLoginActivity userLoginActivity) {
		this.activity = userLoginActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}

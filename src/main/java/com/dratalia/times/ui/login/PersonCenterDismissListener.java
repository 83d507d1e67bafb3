/*
 * Dialog button handler holding a PersonCenterActivity reference; its onClick takes no action of
 * its own.
 */
package com.dratalia.times.ui.login;

import android.content.DialogInterface;

class PersonCenterDismissListener implements DialogInterface.OnClickListener {

	final PersonCenterActivity activity;

	PersonCenterDismissListener(PersonCenterActivity personCenterActivity) {
		this.activity = personCenterActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}

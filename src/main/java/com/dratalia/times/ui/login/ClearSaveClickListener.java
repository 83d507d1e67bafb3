/*
 * Dialog button handler that calls clerSave on the PersonCenterActivity it was built with,
 * whichever button index is passed.
 */
package com.dratalia.times.ui.login;

import android.content.DialogInterface;

class ClearSaveClickListener implements DialogInterface.OnClickListener {

	final PersonCenterActivity activity;

	ClearSaveClickListener(PersonCenterActivity personCenterActivity) {
		this.activity = personCenterActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clerSave();
	}
}

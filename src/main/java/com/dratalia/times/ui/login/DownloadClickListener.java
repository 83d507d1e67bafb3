/*
 * Dialog button handler that forwards the download URL captured at construction to
 * UserLoginActivity.showDownloadDialog when clicked; the dialog and the button index are ignored.
 */
package com.dratalia.times.ui.login;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {

	final UserLoginActivity activity;

	final String downloadUrl;

	DownloadClickListener(UserLoginActivity userLoginActivity, String downloadUrl) {
		this.activity = userLoginActivity;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showDownloadDialog(downloadUrl);
	}
}

/*
 * Dialog button handler that closes the LoanActivity it was built with, whichever button index it
 * receives.
 */
package com.dratalia.times.ui;

import android.content.DialogInterface;

class LoanBackCancelListener implements DialogInterface.OnClickListener {
	final LoanActivity loanActivity;

	LoanBackCancelListener(LoanActivity loanActivity) {
		this.loanActivity = loanActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		loanActivity.finish();
	}
}

/*
 * Dialog button handler that finishes its LoanActivity; neither the dialog nor the which index is
 * consulted.
 */
package com.dratalia.times.ui;

import android.content.DialogInterface;

class LoanBackConfirmListener implements DialogInterface.OnClickListener {
	final LoanActivity loanActivity;

	LoanBackConfirmListener(LoanActivity loanActivity) {
		this.loanActivity = loanActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		loanActivity.finish();
	}
}

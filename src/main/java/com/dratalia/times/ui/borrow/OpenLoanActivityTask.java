/*
 * Runnable that starts LoanActivity each time it runs, using the given BorrowMoneyActivity both as
 * the Intent's context and to launch it.
 */
package com.dratalia.times.ui.borrow;

import android.content.Intent;

import com.dratalia.times.ui.LoanActivity;

class OpenLoanActivityTask implements Runnable {

	final BorrowMoneyActivity activity;

	OpenLoanActivityTask(BorrowMoneyActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		Intent intent = new Intent(activity, LoanActivity.class);
		activity.startActivity(intent);
	}
}

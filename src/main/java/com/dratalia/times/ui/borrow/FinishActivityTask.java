/*
 * Runnable that finishes the BorrowMoneyActivity it was built with whenever it runs.
 */
package com.dratalia.times.ui.borrow;

class FinishActivityTask implements Runnable {
	final BorrowMoneyActivity activity;

	FinishActivityTask(BorrowMoneyActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		activity.finish();
	}
}

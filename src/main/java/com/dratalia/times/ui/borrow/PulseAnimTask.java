/*
 * Runnable that calls showSecondAnim on BorrowMoneyActivity with Techniques.Pulse in all three
 * technique slots and 1800.
 */
package com.dratalia.times.ui.borrow;

import com.daimajia.androidanimations.library.Techniques;

class PulseAnimTask implements Runnable {
	final BorrowMoneyActivity activity;

	PulseAnimTask(BorrowMoneyActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		activity.showSecondAnim(Techniques.Pulse, Techniques.Pulse, Techniques.Pulse, 1800);
	}
}

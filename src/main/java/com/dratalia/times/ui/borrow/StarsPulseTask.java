/*
 * Runnable that calls loadStars on BorrowMoneyActivity, then runs the same triple-Pulse
 * showSecondAnim call with 1800.
 */
package com.dratalia.times.ui.borrow;

import com.daimajia.androidanimations.library.Techniques;

class StarsPulseTask implements Runnable {
	final BorrowMoneyActivity activity;

	StarsPulseTask(BorrowMoneyActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		activity.loadStars();
		activity.showSecondAnim(Techniques.Pulse, Techniques.Pulse, Techniques.Pulse, 1800);
	}
}

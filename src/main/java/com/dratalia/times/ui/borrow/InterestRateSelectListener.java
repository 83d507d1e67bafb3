/*
 * Copies the chosen interest-rate row from LoanInfoActivity.items, indexed by the clicked
 * position, into the interest_rate_tv field.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class InterestRateSelectListener implements JobTypePopWindow.OnItemClickListener {
	final LoanInfoActivity activity;

	InterestRateSelectListener(LoanInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.interest_rate_tv.setText("" + activity.items[position]);
	}
}

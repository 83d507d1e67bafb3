/*
 * Fills loan_limit_time_tv with the picked loan-term row, read from LoanInfoActivity.items at the
 * position the popup reports.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class LoanLimitTimeSelectListener implements JobTypePopWindow.OnItemClickListener {
	final LoanInfoActivity activity;

	LoanLimitTimeSelectListener(
			LoanInfoActivity
					activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.loan_limit_time_tv.setText("" + activity.items[position]);
	}
}

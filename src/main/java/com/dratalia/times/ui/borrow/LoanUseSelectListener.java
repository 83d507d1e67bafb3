/*
 * Writes the picked loan-use row, taken from LoanInfoActivity.items by position, into the
 * loan_use_tv field of that activity.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class LoanUseSelectListener implements JobTypePopWindow.OnItemClickListener {
	final LoanInfoActivity activity;

	LoanUseSelectListener(LoanInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.loan_use_tv.setText("" + activity.items[position]);
	}
}

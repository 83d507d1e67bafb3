/*
 * Copies the chosen row into business_type_tv, the business-type field, using
 * LoanInfoActivity.items at the clicked position.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class LoanTypeSelectListener implements JobTypePopWindow.OnItemClickListener {
	final LoanInfoActivity activity;

	LoanTypeSelectListener(LoanInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.business_type_tv.setText("" + activity.items[position]);
	}
}

/*
 * When a marital-status row is picked, copies BorrowerInfoActivity.items at that position into
 * marital_status_tv on the borrower screen.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class MaritalStatusSelectListener implements JobTypePopWindow.OnItemClickListener {
	final BorrowerInfoActivity activity;

	MaritalStatusSelectListener(
			BorrowerInfoActivity
					activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.marital_status_tv.setText("" + activity.items[position]);
	}
}

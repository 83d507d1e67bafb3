/*
 * Writes the picked row of the house popup, taken from BorrowerInfoActivity.items at that
 * position, into house_tv.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class HouseSelectListener implements JobTypePopWindow.OnItemClickListener {
	final BorrowerInfoActivity activity;

	HouseSelectListener(BorrowerInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.house_tv.setText("" + activity.items[position]);
	}
}

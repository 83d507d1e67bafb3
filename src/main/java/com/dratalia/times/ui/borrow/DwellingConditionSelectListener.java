/*
 * When a row in the dwelling-condition popup is picked, writes BorrowerInfoActivity.items at that
 * position into dwelling_condition_tv.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class DwellingConditionSelectListener implements JobTypePopWindow.OnItemClickListener {
	final BorrowerInfoActivity activity;

	DwellingConditionSelectListener(BorrowerInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.dwelling_condition_tv.setText("" + activity.items[position]);
	}
}

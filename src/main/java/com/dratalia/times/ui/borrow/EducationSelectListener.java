/*
 * Fills education_tv with the picked row's text, which is read from BorrowerInfoActivity.items
 * using the position the popup reports.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class EducationSelectListener implements JobTypePopWindow.OnItemClickListener {
	final BorrowerInfoActivity activity;

	EducationSelectListener(BorrowerInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.education_tv.setText("" + activity.items[position]);
	}
}

/*
 * Copies the picked hire-type row from JobInfoActivity.items into hire_type_tv, which the next
 * button later reads to set isBoss.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class HireTypeSelectListener implements JobTypePopWindow.OnItemClickListener {
	final JobInfoActivity activity;

	HireTypeSelectListener(JobInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.hire_type_tv.setText("" + activity.items[position]);
	}
}

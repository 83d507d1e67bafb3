/*
 * Writes the chosen job-type row into JobInfoActivity's job_type_tv, taking its text from the
 * activity's items array at that position.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class JobTypeSelectListener implements JobTypePopWindow.OnItemClickListener {
	final JobInfoActivity activity;

	JobTypeSelectListener(JobInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.job_type_tv.setText("" + activity.items[position]);
	}
}

/*
 * Writes the chosen company-property row into JobInfoActivity's company_property_tv, looking its
 * text up in the activity's items array by position.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class CompanyPropertySelectListener implements JobTypePopWindow.OnItemClickListener {
	final JobInfoActivity activity;

	CompanyPropertySelectListener(JobInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.company_property_tv.setText("" + activity.items[position]);
	}
}

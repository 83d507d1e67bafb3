/*
 * Copies the picked degree row from BorrowerInfoActivity.items, indexed by the clicked position,
 * into degree_tv.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class DegreeSelectListener implements JobTypePopWindow.OnItemClickListener {
	final BorrowerInfoActivity activity;

	DegreeSelectListener(BorrowerInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.degree_tv.setText("" + activity.items[position]);
	}
}

/*
 * When a row is picked in the children popup, fills children_tv with that row's text, read from
 * BorrowerInfoActivity.items at the clicked position.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class ChildrenSelectListener implements JobTypePopWindow.OnItemClickListener {
	final BorrowerInfoActivity activity;

	ChildrenSelectListener(BorrowerInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.children_tv.setText("" + activity.items[position]);
	}
}

/*
 * Copies the chosen yes-or-no row from BorrowerInfoActivity.items, indexed by the clicked
 * position, into the register_house_tv field.
 */
package com.dratalia.times.ui.borrow;

import com.dratalia.times.ui.popup.JobTypePopWindow;

class RegisterHouseSelectListener implements JobTypePopWindow.OnItemClickListener {
	final BorrowerInfoActivity activity;

	RegisterHouseSelectListener(BorrowerInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onPopupWindowItemClick(int position) {
		activity.register_house_tv.setText("" + activity.items[position]);
	}
}

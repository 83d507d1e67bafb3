/*
 * Dispatches top-bar taps for BaseFragmentActivity by view id: the left slot calls
 * top_left_onClick, the right slot calls top_right_onClick, and any other id does nothing.
 */
package com.dratalia.times.ui;

import android.view.View;

import com.dratalia.times.R;

class BaseFragmentClickListener implements View.OnClickListener {
	final BaseFragmentActivity activity;

	BaseFragmentClickListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_left_rl:
			activity.top_left_onClick();
			break;
		case R.id.base_top_right_rl:
			activity.top_right_onClick();
			break;
		default:
			break;
		}
	}
}

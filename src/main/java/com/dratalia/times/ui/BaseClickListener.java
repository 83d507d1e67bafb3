/*
 * Routes taps on the shared top bar to the owning BaseActivity: the left slot id calls
 * top_left_onClick, the right slot id calls top_right_onClick, and any other id is ignored.
 */
package com.dratalia.times.ui;

import android.view.View;

import com.dratalia.times.R;

class BaseClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BaseClickListener(BaseActivity activity) {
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

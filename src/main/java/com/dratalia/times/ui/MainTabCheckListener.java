/*
 * Moves MainActivity's ViewPager to page 0, 1 or 2 with a smooth scroll when the matching radio
 * button is checked; MainPageChangeListener handles the reverse direction.
 */
package com.dratalia.times.ui;

import android.widget.RadioGroup;

import com.dratalia.times.R;

class MainTabCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;

	MainTabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.dratalia_rb:
			activity.viewPager.setCurrentItem(0, true);
			break;
		case R.id.msg_center_rb: // 消息
			activity.viewPager.setCurrentItem(1, true);
			break;
		case R.id.my_rb: // 我
			activity.viewPager.setCurrentItem(2, true);
			break;
		}
	}

}

/*
 * Keeps the bottom radio tabs of MainActivity in step with the ViewPager. Selecting page 0, 1 or 2
 * checks the matching radio button, and any other index leaves the tabs unchanged.
 */
package com.dratalia.times.ui;

import android.support.v4.view.ViewPager;

import com.dratalia.times.R;

/**
 * 当点击左右滑动时,上面的导航会变动
 */
class MainPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case 0:
			activity.radioGroup.check(R.id.dratalia_rb);
			break;
		case 1:
			activity.radioGroup.check(R.id.msg_center_rb);
			break;
		case 2:
			activity.radioGroup.check(R.id.my_rb);
			break;
		}

	}
}

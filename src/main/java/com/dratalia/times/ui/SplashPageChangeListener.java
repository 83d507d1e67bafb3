/*
 * Shows and enables the splash enter button only on the last guide page, and hides and disables it
 * on every other page.
 */
package com.dratalia.times.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class SplashPageChangeListener implements ViewPager.OnPageChangeListener {
	final SplashActivity activity;

	SplashPageChangeListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Pages are zero-based, so with three splash images only page 2 passes this test.
		if (arg0 + 1 == activity.splashImages.length) {
			activity.enterButton.setVisibility(View.VISIBLE);
			activity.enterButton.setEnabled(true);
		} else {
			activity.enterButton.setEnabled(false);
			activity.enterButton.setVisibility(View.GONE);
		}
	}
}

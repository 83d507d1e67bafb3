/*
 * Runnable that starts SplashActivity's app version check when it runs.
 */
package com.dratalia.times.ui;

class SplashDelayTask implements Runnable {
	final SplashActivity activity;

	SplashDelayTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkAppVersion();
	}
}

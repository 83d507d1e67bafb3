package com.dratalia.times.ui.view.drop;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 管理小红点所在的界面
 */
public class WaterDropManager {
	private static final WaterDropManager instance = new WaterDropManager();
	private WeakReference<Activity> activity;

	public static WaterDropManager getInstance() {
		return instance;
	}

	/**
	 * 小红点显示在此界面上
	 */
	public void attach(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
}

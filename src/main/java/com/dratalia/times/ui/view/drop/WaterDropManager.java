package com.dratalia.times.ui.view.drop;

import android.app.Activity;

/**
 * 管理小红点所在的界面
 */
public class WaterDropManager {
	private static final WaterDropManager instance = new WaterDropManager();

	public static WaterDropManager getInstance() {
		return instance;
	}

	/**
	 * 小红点显示在此界面上；它是界面布局里的 WaterDrop，无须另外挂接
	 */
	public void attach(Activity activity) {
	}
}

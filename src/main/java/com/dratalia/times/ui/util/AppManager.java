package com.dratalia.times.ui.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理应用打开的页面
 */
public class AppManager {
	private static final Stack<Activity> activityStack = new Stack<Activity>();

	public static void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}
}

/*
 * Keeps the Application object in a static field for getInstance, which returns null until
 * onCreate runs, and on start stores the screen width and height in pixels through PreferenceUtil.
 */
package com.dratalia.times.ui;

import android.app.Application;

import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;

public class XAApp extends Application {
	private static XAApp instance;
	public static String appToken="";
	public static String appChannel="";
	public static XAApp getInstance(){
		return instance;		
	}
	@Override
	public void onCreate() {
		super.onCreate();
		instance =this;
		// 保存屏幕宽高，标签页按它分配宽度
		PreferenceUtil.putData("width", getResources().getDisplayMetrics().widthPixels);
		PreferenceUtil.putData("height", getResources().getDisplayMetrics().heightPixels);
	}


	@Override
	public void onTerminate() {
		Logger.log(XAApp.class, "---onTerminate()");
		super.onTerminate();
	}


	
}

package com.dratalia.times.ui;

import com.dratalia.times.R;
import com.dratalia.times.channel.MarketChannel;

/**
 * Mutable static settings shared across the app. Changes last only for the current process.
 */
public class AppConstants {
	/**
	 * app-动态跟注册的地址
	 */
	public static String registerUrl= "http://www.loanapp.example/mobile/common/regist?refereesName=Referee&refereesPhone=00000000000";
	
	/**
	 * The app's server; every request goes to this address plus its path.
	 */
	public static String serverUrl = "http://203.0.113.10:7880/";

	public static int maxRetryCount=2;
	
	public static boolean enableAnimation =true;
	
	public static MarketChannel defaultThemeStyle=MarketChannel.DEFAULT;
	
	/**
	 * splash页面图片
	 */
	public static int splashDrawableRes=R.drawable.splash;
}

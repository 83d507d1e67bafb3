/*
 * Logs debug messages at error level, tagged by class name, only while debugEnabled is set.
 */
package com.dratalia.times.ui.util;

import android.util.Log;

/**
 * 调试信息开关
 */
public final class Logger {
	
	public static boolean debugEnabled = false;

	public static void log(Class<?> clazz, String message) {
		if (debugEnabled)
			Log.e(clazz.getSimpleName(), "__________>" + message);
	}
}

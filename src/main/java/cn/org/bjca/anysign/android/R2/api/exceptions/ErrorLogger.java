package cn.org.bjca.anysign.android.R2.api.exceptions;

import android.util.Log;

/**
 * 签名接口的错误日志.
 */
public final class ErrorLogger {
	private static final String TAG = "AnySign";

	private ErrorLogger() {
	}

	public static void log(String message) {
		Log.e(TAG, message);
	}

	public static void log(Throwable t, String message) {
		Log.e(TAG, message, t);
	}

	/** @param fatal whether the error ends the current operation */
	public static void log(Throwable t, boolean fatal) {
		Log.e(TAG, fatal ? "fatal error" : "error", t);
	}
}

/*
 * Handles the reply to the app-update check on the splash screen. The text is decrypted, parsed
 * with Gson, and its URL and version are written into SplashActivity fields. The version is then
 * compared with the installed app: a newer one opens the update dialog, while an error, missing
 * data or no newer version moves on to login.
 */
package com.dratalia.times.ui;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.ApkUpadateInfo;
import com.dratalia.times.bean.response.ApkUpadateResBean;
import com.dratalia.times.ui.login.UserLoginActivity;
import com.dratalia.times.ui.login.UserRegisterActivity;
import com.dratalia.times.ui.util.ApkUpdater;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 更新APK请求回调接口
 */
class ApkUpdateCallback extends StringCallback {
	final SplashActivity activity;

	ApkUpdateCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e) {
		Logger.log(SplashActivity.class, "-----onError---：请求错误");
		// A network error still continues to login, so startup goes on without the update check.
		ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
		activity.goToLogin();
	}

	@Override
	public void onResponse(String response) {
		parseResponse((String) response);
	}

	public void parseResponse(String response) {
		Logger.log(UserLoginActivity.class, "------onResponse-----:" + "请求成功!");
		ApkUpadateResBean apkUpadateResBean = new ApkUpadateResBean();

		String responseData = DesCipher.decrypt(response.toString());
		Logger.log(UserRegisterActivity.class, "------1-----:" + apkUpadateResBean.toString());

		// A decrypted text equal to this failure marker skips parsing and goes straight to login.
		if ("解密失败".equals(responseData)) {
			activity.goToLogin();
			return;
		}

		try {
			Gson gson = new Gson();
			apkUpadateResBean = gson.fromJson(responseData,
					ApkUpadateResBean.class);
			// An empty parse result or a reply without ARRAYDATA also leads to login, so the lines
			// below can read info without a null check.
			if (apkUpadateResBean == null || apkUpadateResBean.getARRAYDATA() == null) {
				activity.goToLogin();
				return;
			}
			Logger.log(UserRegisterActivity.class, "------authCodeResBean2-----:"
					+ apkUpadateResBean.toString());
			ApkUpadateInfo info = apkUpadateResBean.getARRAYDATA();
			activity.pendingMessage = info.getURL();
			activity.pageIndex = info.getVERSION();
			Logger.log(UserRegisterActivity.class, "------url+version-----:"
					+ activity.pendingMessage + "--" + activity.pageIndex);

			// 判断是否检测到新版本需要更新
			activity.introShown = ApkUpdater.isNewerVersion(activity,
					activity.pageIndex);
			Logger.log(SplashActivity.class, "---是否有新版本需要更新---:"
					+ activity.introShown);

			// introShown holds the result of the version comparison: true opens the update dialog
			// with the download URL, false continues to login.
			if (activity.introShown) {
				activity.showUpdateDialog(activity.pendingMessage);// 更新APK
			} else {
				activity.goToLogin();
			}
		} catch (JsonSyntaxException e) {
			// Only malformed JSON is caught here, and it is treated like a network error, with the
			// timeout toast followed by login.
			e.printStackTrace();
			ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
			activity.goToLogin();
		}
	}
}

/*
 * Handles the server's reply to a request for an SMS verification code made from
 * UserRegisterActivity. onResponse hands the raw body to handleAuthCodeResponse. That method
 * passes the body through DesCipher.decrypt, parses the result as JSON into an AuthCodeResBean and
 * branches on its RETCODE. On "00000" the returned ID is written into the activity's codeID field.
 * On "00008" the number is saved under "userno" and the activity is sent to login. Transport
 * failures reach onError, which only logs and shows the out-of-network toast.
 */
package com.dratalia.times.ui.login;

import android.content.res.Resources;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.AuthCodeResBean;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class AuthCodeCallback extends StringCallback {

	final UserRegisterActivity activity;

	/**
	 * The number the code was requested for; it is used only when the server reports it as already
	 * registered.
	 */
	final String userNo;

	AuthCodeCallback(UserRegisterActivity activity, String userNo) {
		super();
		this.activity = activity;
		this.userNo = userNo;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e) {
		e.printStackTrace();
		Logger.log(UserRegisterActivity.class, "请求失败！");
		ToastUtil.showToast(R.string.out_of_network, activity.getApplicationContext());
	}

	@Override
	public void onResponse(String response) {
		handleAuthCodeResponse((String) response);
	}

	public void handleAuthCodeResponse(String response) {
		Logger.log(UserRegisterActivity.class, "请求成功！");
		AuthCodeResBean authCodeResBean = new AuthCodeResBean();
		String src = DesCipher.decrypt(response.toString());

		Gson gson = new Gson();
		try {
			authCodeResBean = gson.fromJson(src, AuthCodeResBean.class);
			// Gson yields null when the decrypted text is empty, so this branch covers a blank
			// body as well as a literal null.
			if (authCodeResBean == null) {
				ToastUtil.showToast(R.string.out_of_network, activity.getApplicationContext());
				return;
			}
			switch (authCodeResBean.getRETCODE()) {
				case "00000": // 获取短信验证码成功
					ToastUtil.showToast(" 获取验证码成功", activity.getApplicationContext());
					Logger.log(UserRegisterActivity.class, "------onResponse-----:" + "获取验证码成功!");
					Logger.log(UserRegisterActivity.class, "---验证码id---+" + authCodeResBean.getARRAYDATA().getID());
					activity.codeID = authCodeResBean.getARRAYDATA().getID();
					Logger.log(UserRegisterActivity.class, "---验证码id---+" + activity.codeID);
					break;

				case "00008": //此号码已注册，直接登陆即可
					ToastUtil.showToast("此号已注册，请直接登陆", activity.getApplicationContext());
					Logger.log(UserRegisterActivity.class, "------00008-----：" + "用户" + userNo + "此手机号已注册!");
					// The number is stored before toLogin, so the preference already holds it when
					// the login flow starts.
					PreferenceUtil.putData("userno", userNo);
					activity.toLogin(userNo);
					break;

				// Any other code, including an unrecognized one, shows a fixed timeout message
				// rather than the server's text.
				default:
					ToastUtil.showToast(" 网络连接超时", activity.getApplicationContext());
					break;
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Handles the server's reply to a login request from UserLoginActivity. Both the error path and
 * the response path call missLoadAnim first, so the loading state ends whether the call fails or
 * returns. A reply is run through DesCipher.decrypt, parsed as a LoginResBean and dispatched on
 * RETCODE. On "00000" the code calls initAccount, stores the login flag, token, username and user
 * number through PreferenceUtil, then calls ToMain. Other known codes show a message, and "00014"
 * may send the user to registration.
 */
package com.dratalia.times.ui.login;

import android.content.Intent;
import android.content.res.Resources;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.UserResInfo;
import com.dratalia.times.bean.response.LoginResBean;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class LoginCallback extends StringCallback {
	final UserLoginActivity activity;

	LoginCallback(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e) {
		e.printStackTrace();
		Logger.log(UserLoginActivity.class, "------onError-----:" + "登录失败!");
		ToastUtil.showToast(R.string.out_of_network, activity.getApplicationContext());

		activity.missLoadAnim();
	}

	@Override
	public void onResponse(String response) {
		handleLoginResponse((String) response);
	}

	/**
	 * Writes the same four preference keys that LogoutCallback clears, so the key names must stay
	 * in step with it.
	 */
	private void saveUserInfo(UserResInfo userResInfo) {
		// 保存登录状态和用户信息
		PreferenceUtil.putData("isLogin", true);
		PreferenceUtil.putData("token", userResInfo.getTOKEN());
		PreferenceUtil.putData("username", userResInfo.getUSERNAME());
		PreferenceUtil.putData("userno", userResInfo.getUSERNO());

		Logger.log(UserLoginActivity.class, "---登陆成功，存储用户账号---" + userResInfo.getUSERNO());
	}

	public void handleLoginResponse(String response) {
		activity.missLoadAnim();
		Logger.log(UserLoginActivity.class, "------onResponse-----:" + "请求成功!");

		LoginResBean loginRes = new LoginResBean();
		String src = DesCipher.decrypt(response.toString());


		Gson gson = new Gson();
		try {
			loginRes = gson.fromJson(src, LoginResBean.class);
			if (loginRes == null) {
				ToastUtil.showToast(R.string.out_of_network, activity.getApplicationContext());
				return;
			}
			// Read before the switch, so it may be null for codes other than success; only the
			// "00000" branch dereferences it.
			UserResInfo userResInfo = loginRes.getARRAYDATA();
			switch (loginRes.getRETCODE()) {
				case "00000": // 登陆成功，
					ToastUtil.showToast("欢迎进入示例平台", activity.getApplicationContext());
					Logger.log(UserLoginActivity.class, "------onResponse-----:" + "登录成功!");

					Logger.log(UserLoginActivity.class, "---用户名---+" + userResInfo.getUSERNAME());

					// initAccount runs before saveUserInfo and ToMain, so the new user's values
					// are written after it and before the activity moves on.
					activity.initAccount();
					saveUserInfo(userResInfo);
					activity.ToMain();
					break;
				case "00002": // 网络异常
					ToastUtil.showToast("网络异常", activity.getApplicationContext());

					break;
				case "00004": // 密码错误
					ToastUtil.showToast("密码错误", activity.getApplicationContext());
					break;
				case "00014": // 失败
					// A name longer than 11 characters is treated as a password error. A name of
					// 11 or fewer characters shows the server message and opens
					// UserRegisterActivity with the name passed as the "userno" extra.
					if (activity.name.length() > 11) {
						ToastUtil.showToast("密码错误", activity.getApplicationContext());
					} else {
						ToastUtil.showToast(loginRes.getRETMSG(), activity.getApplicationContext());
						Intent intent = new Intent(activity, UserRegisterActivity.class);
						Logger.log(UserLoginActivity.class, "---用户名---+" + activity.name);
						intent.putExtra("userno", activity.name);
						activity.startActivity(intent);
					}
					break;
				case "00023": // 失败
					ToastUtil.showToast("当天登陆失败错误超过5次,您的账号24小时内已被锁定！", activity.getApplicationContext());
					break;
				// Unlisted codes do nothing beyond the earlier missLoadAnim call.
				default:
					break;
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}

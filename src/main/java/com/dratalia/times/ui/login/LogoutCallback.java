/*
 * Handles the reply to a logout request from PersonCenterActivity. The body is passed through
 * DesCipher.decrypt and parsed as a LogicResBean. On RETCODE "00000" the login flag is set to
 * false, the token, username, userno and nick preferences are overwritten with empty strings, and
 * the activity is finished. Any other code keeps the stored session and shows a failure toast.
 */
package com.dratalia.times.ui.login;

import android.util.Log;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.LogicResBean;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class LogoutCallback extends StringCallback {

	final PersonCenterActivity activity;

	LogoutCallback(PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e) {
		e.printStackTrace();
		Log.e("------onError-----", "登出失败!");
        ToastUtil.showToast(R.string.out_of_network, activity.getApplicationContext());
	}

	@Override
	public void onResponse(String response) {
		handleLogoutResponse((String) response);
	}

	public void handleLogoutResponse(String response) {
		ToastUtil.showToast("请求成功", activity.getApplicationContext());
		// 成功
		Log.e("------onResponse-----", "登出成功!");

		LogicResBean logicResBean = new LogicResBean();
		String src = DesCipher.decrypt(response.toString());

		Gson gson = new Gson();
		// Parsed outside any try block, so a JsonSyntaxException from malformed text propagates
		// out of this method.
		LogicResBean resBean = gson.fromJson(src, LogicResBean.class);
		if (resBean == null) {
			ToastUtil.showToast(R.string.out_of_network, activity.getApplicationContext());
			return;
		}
		String code = resBean.getRETCODE();
		// The constant is on the left of equals, so a null RETCODE falls to the failure branch.
		if ("00000".equals(code)) {
			// 清除登录信息
			PreferenceUtil.putData("isLogin", false);
			PreferenceUtil.putData("token", "");
			PreferenceUtil.putData("username", "");
			PreferenceUtil.putData("userno", "");
			PreferenceUtil.putData("nick", "");
			activity.finish();
		} else {
			// 失败
			ToastUtil.showToast("登出失败! 请检查网络连接...",
					activity.getApplicationContext());
		}
	}
}

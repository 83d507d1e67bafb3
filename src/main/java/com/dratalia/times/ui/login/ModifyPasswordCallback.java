/*
 * Handles the reply to a password-change request from ModifyPasswordActivity. The decrypted body
 * is parsed as a LogicResBean, and its RETCODE is first passed to CommonUtils.redirectToLogin
 * together with the activity's userNo. After that, "00000" shows a success toast and calls the
 * activity's toLogin.
 */
package com.dratalia.times.ui.login;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.LogicResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class ModifyPasswordCallback extends StringCallback {

	final ModifyPasswordActivity activity;

	ModifyPasswordCallback(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e) {
		Logger.log(ModifyPasswordActivity.class,"加密请求参数！请求失败");
        ToastUtil.showToast(R.string.out_of_network, activity.getApplicationContext());
	}

	@Override
	public void onResponse(String response) {
		handleModifyResponse((String) response);
	}

	public void handleModifyResponse(String response) {
		Logger.log(UserRegisterActivity.class, "请求成功！");
		String src = DesCipher.decrypt(response);


		Gson gson = new Gson();
		LogicResBean logicResBean = gson.fromJson(src, LogicResBean.class);
		if (logicResBean == null) {
			ToastUtil.showToast(R.string.out_of_network, activity.getApplicationContext());
			return;
		}
		String RETCODE = logicResBean.getRETCODE();

		// Runs for every code and before the success check, so whatever redirectToLogin does
		// happens even when the change succeeded.
		CommonUtils.redirectToLogin(RETCODE, activity, activity.userNo);

		// The constant is on the left of equals, which keeps a null RETCODE out of this branch.
		if ("00000".equals(RETCODE)) { // 修改密码成功!
			ToastUtil.showToast("修改密码成功,请重新登录", activity);
			activity.toLogin();
		}
	}
}

/*
 * Handles the reply to a registration request from UserRegisterActivity. Both onError and the
 * response path dismiss the activity's mProgressDialog first. The body is decrypted with
 * DesCipher, parsed as a RegisterResBean and dispatched on RETCODE. On "00000" the returned user
 * number is saved, and when both recommender fields were given, a recommender record is stored as
 * JSON before the activity is sent to login. Codes "00009" to "00011" map to specific messages,
 * and every other code maps to a timeout toast.
 */
package com.dratalia.times.ui.login;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.model.StringRecord;
import com.dratalia.times.bean.response.RegisterResBean;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class RegisterCallback extends StringCallback {

	final UserRegisterActivity activity;

    /**
     * The number entered on the form, which is passed to toLogin; the stored "userno" preference
     * comes from the server response instead.
     */
    final String userNo;
	/**
	 * The recommender code and name as entered; if either is empty, no recommender record is
	 * saved.
	 */
	final String recommendCode;
	final String recommendName;

	RegisterCallback(UserRegisterActivity activity, String userNo,
					 String recommendCode, String recommendName) {
		this.activity = activity;
		this.userNo = userNo;
		this.recommendCode = recommendCode;
		this.recommendName = recommendName;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e) {
		e.printStackTrace();
		Logger.log(UserRegisterActivity.class, "------onError-----" + "请求失败!");
		ToastUtil.showToast(R.string.out_of_network, activity.getApplicationContext());
		activity.mProgressDialog.dismiss();
	}

	@Override
	public void onResponse(String response) {
		handleRegisterResponse((String) response);
	}

	public void handleRegisterResponse(String response) {
		activity.mProgressDialog.dismiss();
		// 成功
		Logger.log(UserRegisterActivity.class, "------onResponse-----" + "请求成功!");

		RegisterResBean userRegisterBean = new RegisterResBean();
		String src = DesCipher.decrypt(response.toString());
		Gson gson = new Gson();
		try {
			userRegisterBean = gson.fromJson(src, RegisterResBean.class);
			if (userRegisterBean == null) {
				ToastUtil.showToast("网络连接超时!", activity.getApplicationContext());
				return;
			}

			switch (userRegisterBean.getRETCODE()) {
				case "00000":
					Logger.log(UserRegisterActivity.class, "------onResponse-----：" + "用户" + userNo + "注册成功!");

					saveRecommendInfo(recommendCode, recommendName, userRegisterBean);

					ToastUtil.showToast("注册成功!", activity.getApplicationContext());
					activity.toLogin(userNo);
					break;
				case "00009": // invalid verify code
					ToastUtil.showToast("您输入的验证码有误!", activity.getApplicationContext());
					break;
				case "00010": // verify code is timeout
					ToastUtil.showToast("您输入的验证码已超时!", activity.getApplicationContext());
					break;
				case "00011": // recommender id is invalid
					ToastUtil.showToast("推荐人不存在", activity.getApplicationContext());
					break;
				default:
					ToastUtil.showToast("网络连接超时!", activity.getApplicationContext());
					break;
			}
		} catch (JsonSyntaxException e) {
			// A malformed decrypted body shows the same timeout toast as an unknown code.
			e.printStackTrace();
			ToastUtil.showToast("网络连接超时!", activity.getApplicationContext());
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	private void saveRecommendInfo(String recommendCode, String recommendName, RegisterResBean userRegisterBean) {
		// Precondition: a success reply carries ARRAYDATA, since it is dereferenced here without a
		// check.
		PreferenceUtil.putData("userno", userRegisterBean.getARRAYDATA().getUSERNO());

		// Both values must be non-empty, and TextUtils.isEmpty treats null and "" alike. If only
		// one is given, nothing is written and any earlier recommend_info stays as it was.
		if (!TextUtils.isEmpty(recommendCode) && !TextUtils.isEmpty(recommendName)) {
			StringRecord recommendInfo = new StringRecord();
			// The record packs four strings: the fixed value "01", the code, the name and the
			// response's RETTRANSDATE. Gson serializes the record into a single preference value.
			recommendInfo.setFirst("01");
			recommendInfo.setSecond(recommendCode);
			recommendInfo.setThird(recommendName);
			recommendInfo.setFourth(userRegisterBean.getRETTRANSDATE());

			PreferenceUtil.putData("recommend_info", new Gson().toJson(recommendInfo));
		}
	}
}

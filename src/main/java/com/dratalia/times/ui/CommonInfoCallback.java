/*
 * Handles the reply to the common user-info request from MainActivity. The text is decrypted,
 * parsed with Gson, and its return code is passed to CommonUtils.redirectToLogin together with the
 * request tag. On code "00000" the user fields are saved to preferences through saveUserInfo. Any
 * other code, or any exception during parsing, shows the network timeout toast instead.
 */
package com.dratalia.times.ui;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.CommonInforResInfo;
import com.dratalia.times.bean.response.CommonInfomaResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 常用信息请求回调接口
 */
class CommonInfoCallback extends StringCallback {
	final MainActivity activity;
	/**
	 * Tag of the request this callback answers, handed to CommonUtils.redirectToLogin with each
	 * return code.
	 */
	final String requestTag;

	CommonInfoCallback(MainActivity activity, String requestTag) {
		this.activity = activity;
		this.requestTag = requestTag;
	}

	/**
	 * 保存用户信息到偏好设置文件
	 */
	private void saveUserInfo(CommonInforResInfo commonInfor) {
		// Each field is stored under a fixed lower-case key; the mobile key holds USERNO and
		// unreadmessage holds UNREADCOUNTS, so readers must use these key names.
		PreferenceUtil.putData("loanapplicationno",
				commonInfor.getLOANAPPLICATIONNO());
		PreferenceUtil.putData("page", commonInfor.getPAGE());
		PreferenceUtil.putData("usertype", commonInfor.getUSERTYPE());
		PreferenceUtil.putData("createtime", commonInfor.getCREATETIME());
		PreferenceUtil.putData("useralias", commonInfor.getUSERALIAS());
		PreferenceUtil.putData("username", commonInfor.getUSERNAME());
		PreferenceUtil.putData("cardid", commonInfor.getCARDID());
		PreferenceUtil.putData("mobile", commonInfor.getUSERNO());
		PreferenceUtil.putData("refereesname",
				commonInfor.getREFEREESNAME());
		PreferenceUtil.putData("refereesno", commonInfor.getREFEREESNO());
		PreferenceUtil.putData("unreadmessage", commonInfor.getUNREADCOUNTS());
		
		Logger.log(MainActivity.class, "保存未读消息："+commonInfor.getUNREADCOUNTS());

		Logger.log(MainActivity.class, " 用戶 昵称（账户）="
				+ commonInfor.getUSERALIAS());
		// Reads the referee code back from preferences right after writing it, so the log shows
		// the stored value.
		Logger.log(MainActivity.class, "  推荐码="
				+ PreferenceUtil.getString2("refereesno", ""));

	}

	@Override
	public void onError(okhttp3.Call call, Exception e) {
		Logger.log(MainActivity.class, "------onError-----:" + "请求失败!");
		ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
	}

	@Override
	public void onResponse(String response) {
		parseResponse((String) response);
	}

	public void parseResponse(String response) {
		Logger.log(MainActivity.class, "------onResponse-----:" + "请求成功!");
		String responseData = DesCipher.decrypt(response.toString());
		Logger.log(MainActivity.class, "------onResponse-----:" + responseData);

		try {
			Gson gson = new Gson();
			CommonInfomaResBean commonInfomaResBean = gson.fromJson(
					responseData, CommonInfomaResBean.class);
			CommonInforResInfo info = commonInfomaResBean.getARRAYDATA();
			String errorCode = commonInfomaResBean.getRETCODE();
			// Runs for every parsed reply, success or not, before the return code is checked.
			CommonUtils.redirectToLogin(errorCode,activity, requestTag);
			// Only the exact string "00000" counts as success; for example, "00001" or a null code
			// takes the error branch.
			if ("00000".equals(errorCode)) { // 请求成功
				Logger.log(MainActivity.class,
						"---onResponse--0000---" + "获取数据成功");
				saveUserInfo(info);
			} else { // 错误
				ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
				Logger.log(MainActivity.class, "---onResponse--error---"
						+ "获取数据失败");
			}
		} catch (Exception e) {
			// Any failure while parsing, including a null bean from an empty reply, is reported
			// like a network timeout.
			e.printStackTrace();
			ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
		}
	}
}

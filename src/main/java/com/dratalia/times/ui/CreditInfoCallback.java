/*
 * Handles the reply to the credit-check request from MainActivity. It decrypts the text, parses it
 * with Gson, and passes the return code and request tag to CommonUtils.redirectToLogin. On "00000"
 * it saves the loan status, phase, business type, quota and loan amount to preferences. Other
 * codes and parsing exceptions show the network timeout toast.
 */
package com.dratalia.times.ui;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.CreditLoanInfo;
import com.dratalia.times.bean.response.CreditInfomaResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 验证授信请求回调接口
 */
class CreditInfoCallback extends StringCallback {
	final MainActivity activity;
	final String requestTag;

	CreditInfoCallback(MainActivity activity, String requestTag) {
		this.activity = activity;
		this.requestTag = requestTag;
	}

	/**
	 * 保存资信验证信息到偏好设置文件
	 */
	private void saveCreditLoanInfo(CreditLoanInfo info) {

		// Status keys are stored exactly as spelled here, so code that reads them back must use
		// the same key strings.
		PreferenceUtil.putData("loanonwaystaus",
				info.getLOANONWAYSTAUS());
		PreferenceUtil.putData("loanonwaysubtaus",
				info.getLOANONWAYSUBSTAUS());
		PreferenceUtil.putData("phaseno", info.getPHASENO());
		PreferenceUtil.putData("busitypeno", info.getBUSITYPENO());

		Logger.log(MainActivity.class, "贷款状态："+ info.getLOANONWAYSTAUS());

		// 获取额度（资信评估）
		PreferenceUtil.putData("limit", String.valueOf(info.getQUOTAAMOUNT()));
		
		// 获取贷款金额
		PreferenceUtil.putData("loanamount", String.valueOf(info.getLOANAMOUNT()));
		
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
			CreditInfomaResBean creditInfomaResBean = gson.fromJson(
					responseData, CreditInfomaResBean.class);
			CreditLoanInfo info = creditInfomaResBean.getARRAYDATA();
			String errorCode = creditInfomaResBean.getRETCODE();
			// Called for every parsed reply before the success check, whatever the return code.
			CommonUtils.redirectToLogin(errorCode, activity, requestTag);
			if ("00000".equals(errorCode)) { // 请求成功
				Logger.log(MainActivity.class,
						"---onResponse--0000---" + "获取数据成功");
				saveCreditLoanInfo(info);
			} else { // 错误
				ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
				Logger.log(MainActivity.class, "---onResponse--error---"
						+ "获取数据失败");
			}

		} catch (Exception e) {
			// Any exception, such as a null bean from an empty reply, ends in the timeout toast.
			e.printStackTrace();
			ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
		}
	}
}

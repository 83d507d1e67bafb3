/*
 * Handles the schedule reply for ManageHandleActivity. It decrypts the body, parses it into a
 * ScheduleInfoBean and, on return code "00000", fills the activity's schedules list and posts
 * message 1 to its handler. Unlike the handle reply it has no progress dialog to dismiss.
 */
package com.dratalia.times.ui.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.ScheduleInfoBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class ManageScheduleCallback extends StringCallback{
		final ManageHandleActivity activity;
		
		ManageScheduleCallback(ManageHandleActivity activity){
			super();
			this.activity = activity;
		}
		@Override
		public void onResponse(String response) {
			handleResponse((String) response);
		}
		public void handleResponse(String response) {
			Logger.log(ManageHandleActivity.class, "------response-----正在接受response!");
			String decrypt = DesCipher.decrypt(response.toString());
			Logger.log(ManageHandleActivity.class, "------onResponse----"+decrypt);
			
			// Cleared before parsing rather than on success. If the parse gives null, the code is
			// not "00000" or the JSON is malformed, the list stays empty instead of keeping old
			// schedules.
			if(activity.schedules.size() != 0){
				activity.schedules.clear();
			}
			
			try {
				Gson gson = new Gson();
				ScheduleInfoBean scheduleInfo = gson.fromJson(decrypt, ScheduleInfoBean.class);
				if (scheduleInfo == null) {
					ToastUtil.showToast(R.string.out_of_network, activity);
					return;
				}
				String retcode = scheduleInfo.getRETCODE();
				// Every return code reaches redirectToLogin, including the ones that then fall
				// into the else branch.
				CommonUtils.redirectToLogin(retcode, activity, activity.userNo);
				if("00000".equals(retcode)){
					Logger.log(ManageRecommendActivity.class, "------response-----请求成功!");
					activity.schedules.addAll(scheduleInfo.getARRAYDATA());
					// Message 1 tells the handler the schedules list changed, distinct from
					// message 0 used for the handles list.
					activity.handler.sendEmptyMessage(1);
				} else {
					ToastUtil.showToast(R.string.out_of_network, activity);
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				Logger.log(ManageRecommendActivity.class, "解析异常!");
				ToastUtil.showToast(R.string.out_of_network, activity);
			}
		}
		
		/**
		 * No dialog is held here, so the error path only logs and shows the toast.
		 */
		@Override
		public void onError(okhttp3.Call call, Exception e) {
			e.printStackTrace();
			Logger.log(ManageHandleActivity.class, "------onError-----请求失败!");
			ToastUtil.showToast(R.string.out_of_network, activity);
		}
		
	}

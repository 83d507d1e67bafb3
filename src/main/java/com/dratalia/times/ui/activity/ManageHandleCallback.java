/*
 * Handles the server reply for the handle list of ManageHandleActivity. It dismisses the progress
 * dialog, DES-decrypts the body, parses it with Gson into a HandleBean and, on return code
 * "00000", replaces the activity's handles list and posts message 0 to the activity's handler. A
 * null parse, any other code, a JSON syntax error and a transport error all show the same
 * out-of-network toast.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.HandleBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class ManageHandleCallback extends StringCallback{
		final ProgressDialog dialog;
		final ManageHandleActivity activity;
		
		ManageHandleCallback(ManageHandleActivity activity,ProgressDialog dialog){
			super();
			this.activity = activity;
			this.dialog = dialog;
		}
		
		@Override
		public void onResponse(String response) {
			String str = (String) response;
			handleResponse(str);
		}
		public void handleResponse(String response) {
			dialog.dismiss();
			Logger.log(ManageHandleActivity.class, "------response-----正在接受response!");
			String decrypt = DesCipher.decrypt(response.toString());
			Logger.log(ManageHandleActivity.class, "------onResponse----"+decrypt);
			try {
				Gson gson = new Gson();
				HandleBean userBean = gson.fromJson(decrypt, HandleBean.class);
				if (userBean == null) {
					ToastUtil.showToast(R.string.out_of_network, activity);
					return;
				}
				String retcode = userBean.getRETCODE();
				// Runs before the success test, so redirectToLogin receives every return code,
				// failing ones included.
				CommonUtils.redirectToLogin(retcode, activity, activity.userNo);
				if("00000".equals(retcode)){
					Logger.log(ManageRecommendActivity.class, "------response-----请求成功!");
					// Clearing before addAll leaves the list holding only this reply's entries,
					// not these added to an earlier load.
					if(activity.handles.size() != 0){
						activity.handles.clear();
					}
					
					activity.handles.addAll(userBean.getARRAYDATA());
					// Message 0 marks the handles list as refreshed; the schedule reply uses
					// message 1, so the handler can tell the two apart.
					activity.handler.sendEmptyMessage(0);
				} else {
					ToastUtil.showToast(R.string.out_of_network, activity);
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				Logger.log(ManageRecommendActivity.class, "解析异常!");
				ToastUtil.showToast(R.string.out_of_network, activity);
			}
		}

		@Override
		public void onError(okhttp3.Call call, Exception e) {
			e.printStackTrace();
			// The dialog is dismissed on failure as well, so it never outlives the request.
			dialog.dismiss();
			Logger.log(ManageHandleActivity.class, "------onError-----请求失败!");
			ToastUtil.showToast(R.string.out_of_network, activity);
		}
		
	}

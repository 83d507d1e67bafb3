package com.dratalia.times.ui.login;

import com.dratalia.times.ui.util.Logger;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 后台上传头像：把 urlpath 处的图片传到 imgUrl，回复存入 resultStr（失败时清空），再通知 handler
 */
class UploadImageRunnable implements Runnable {

	final PersonCenterActivity activity;

	UploadImageRunnable(PersonCenterActivity personCenterActivity) {
		this.activity = personCenterActivity;
	}

	@Override
	public void run() {
		try {
			File file = new File(activity.urlpath);
			RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
					.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
					.build();
			Request request = new Request.Builder().url(activity.imgUrl).post(body).build();
			activity.resultStr = new OkHttpClient().newCall(request).execute().body().string();
		} catch (Exception e) {
			Logger.log(PersonCenterActivity.class, "上传头像失败:" + e.getMessage());
			activity.resultStr = "";
		}
		activity.handler.sendEmptyMessage(0);
	}
}

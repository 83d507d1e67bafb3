/*
 * Reacts to an avatar-upload message: on what 0 it closes the shared progress dialog, parses the
 * activity's resultStr as JSON and toasts the result.
 */
package com.dratalia.times.ui.login;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UploadImageCallback implements Handler.Callback {

	final PersonCenterActivity activity;

	UploadImageCallback(PersonCenterActivity personCenterActivity) {
		this.activity = personCenterActivity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				PersonCenterActivity.progressDialog.dismiss();
				try {
					// resultStr must hold the response before message 0 is sent; unparsable text
					// shows a fixed failure toast instead.
					JSONObject jsonObject = new JSONObject(activity.resultStr);
					// optString returns "" for a missing key, so a response without status takes
					// the else branch.
					if (jsonObject.optString("status").equals("1")) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						String imgUrl = jsonObject.optString("imageUrl");
						Toast.makeText(activity.mContext, imgUrl, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity.mContext, jsonObject.optString("statusMessage"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(activity.mContext, "上传头像失败", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
		// Returning false lets the Handler's own handleMessage run too.
		return false;
	}
}

package com.dratalia.times.ui.activity;

import android.util.Log;

import com.dratalia.times.R;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Handles the string reply of the card-info request made through okhttp-utils. On error it logs
 * and shows the out_of_network toast on the activity. On success it shows a success toast and logs
 * the body after DesCipher decrypts it. No other state in the activity is touched.
 */
class FaceRecognitionCardInfoCallback extends StringCallback {
    final FaceRecognitionActivity activity;
    FaceRecognitionCardInfoCallback(FaceRecognitionActivity activity){
        this.activity=activity;
    }

    @Override
    public void onError(okhttp3.Call g, Exception e) {
        e.printStackTrace();
        Log.e("------onError-----", "请求失败!");
        // The activity serves only as the toast's Context. No field of it is read on this path.
        ToastUtil.showToast(R.string.out_of_network, activity);
    }

    @Override
    public void onResponse(String response) {
        ToastUtil.showToast("请求成功", activity.getApplicationContext());
        Log.e("------onResponse-----", "请求成功!");
        Log.e("tag", "------onResponse----" + DesCipher.decrypt(response.toString()));
    }
}

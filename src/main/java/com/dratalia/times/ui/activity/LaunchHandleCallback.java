/*
 * Handles the server reply to the launch-handling submit request, which the activity starts with a
 * ProgressDialog already showing. The reply is decrypted with DesCipher and parsed by Gson into a
 * LaunchBean. It is passed to CommonUtils.redirectToLogin with the activity's userNo. Only RETCODE
 * "00000" closes the activity with result code 2. Any other code shows the server's RETMSG, and a
 * parse failure or a network error shows the out_of_network toast.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.LaunchBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class LaunchHandleCallback extends StringCallback {
    final LaunchHandleActivity activity;
    final ProgressDialog dialog;
    LaunchHandleCallback(LaunchHandleActivity activity,ProgressDialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onError(okhttp3.Call g, Exception e) {
        e.printStackTrace();
        // The dialog is dismissed on both paths, so it never stays open after the request ends.
        dialog.dismiss();
        Logger.log(ApplyForStatusActivity.class, "------onError-----请求失败!");
        ToastUtil.showToast(R.string.out_of_network, activity);
    }

    @Override
    public void onResponse(String response) {
                    dialog.dismiss();
                    Logger.log(ManageRecommendActivity.class, "------response-----正在接受response!");
                    String re = DesCipher.decrypt(response.toString());
                    Logger.log(ManageRecommendActivity.class, "------onResponse----" + re);
                    try {

                        LaunchBean stringResponse = new Gson().fromJson(re, LaunchBean.class);
                        // Gson returns null when the decrypted text holds no JSON value, and that
                        // case is shown to the user like a network failure.
                        if (stringResponse == null) {
                            ToastUtil.showToast(R.string.out_of_network, activity);
                            return;
                        }
                        String RETCODE = stringResponse.getRETCODE();
                        // Called for every parsed reply, before the success check, so it sees
                        // failure codes as well as "00000".
                        CommonUtils.redirectToLogin(RETCODE, activity,activity.userNo);
                        if ("00000".equals(RETCODE)) {
                            Logger.log(ManageRecommendActivity.class, "------response-----请求成功!");
                            ToastUtil.showToast("提交成功", activity);

                            Intent data = new Intent();
                            // Result code 2 with an empty Intent is what the calling activity
                            // receives in onActivityResult after finish().
                            activity.setResult(2, data);
                            activity.finish();

                        } else {
                            ToastUtil.showToast(stringResponse.getRETMSG(), activity);
                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(R.string.out_of_network, activity);
                        Logger.log(ManageRecommendActivity.class, "解析异常!");
                    }
    }
}

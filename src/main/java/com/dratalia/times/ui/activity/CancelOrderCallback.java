/*
 * Handles the reply to a cancel-order request sent from OrderDetailActivity. Every path first
 * dismisses the progress dialog. The body is then decrypted, parsed with Gson into
 * CancelOrderResInfo, and its return code is passed to CommonUtils.redirectToLogin. On "00000" the
 * activity sets result code 2184 with an empty Intent and finishes, so the activity that started
 * it for a result receives that code. Any other outcome shows the network timeout toast and leaves
 * the screen open, including a network error, a null parse or malformed JSON.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.CancelOrderResInfo;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class CancelOrderCallback extends StringCallback {

    final OrderDetailActivity activity;
    final ProgressDialog dialog;
    final String userNo;

    CancelOrderCallback(OrderDetailActivity orderDetailActivity, ProgressDialog dialog, String userNo) {
        activity = orderDetailActivity;
        this.dialog = dialog;
        this.userNo = userNo;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
        Logger.log(OrderDetailActivity.class, "------onError-----请求失败!");
        dialog.dismiss();
        ToastUtil.showToast(this.activity.getResources().getString(R.string.network_timeout), activity);
    }

    @Override
    public void onResponse(String response) {
        Logger.log(OrderDetailActivity.class, "------response-----响应成功!");
        dialog.dismiss();
        String str = response.toString();
        str = DesCipher.decrypt(str);
        Logger.log(MyOrderActivity.class, "------onResponse-----" + str);
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            CancelOrderResInfo cancelOrderResInfo = gson.fromJson(str, CancelOrderResInfo.class);
            if (cancelOrderResInfo == null) {
                ToastUtil.showToast(this.activity.getResources().getString(R.string.network_timeout), activity);
                return;
            }
            String retCode = cancelOrderResInfo.getRETCODE();
            // This is called for every parsed reply before the code check, using the userNo passed
            // in at construction.
            CommonUtils.redirectToLogin(retCode, activity, this.userNo);
            if ("00000".equals(retCode)) {
                //成功操作
                Logger.log(OrderDetailActivity.class, "------response-----请求成功!");
                Intent intent = new Intent();
                OrderDetailActivity orderDetailActivity = this.activity;
                // The starting activity receives 2184 in onActivityResult. The Intent carries no
                // extras, so the code alone signals the result.
                orderDetailActivity.setResult(2184, intent);
                orderDetailActivity.finish();

            } else {
                //失败操作
                ToastUtil.showToast(this.activity.getResources().getString(R.string.network_timeout), activity);
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            Logger.log(OrderDetailActivity.class, "系统异常!");
            // Malformed JSON is reported to the user the same way as a failed request.
            ToastUtil.showToast(this.activity.getResources().getString(R.string.network_timeout), activity);
        }
    }
}

/*
 * Handles the withdrawal reply for TakeMoneyActivity. A failed request dismisses the dialog and
 * shows the network_timeout string. A reply is decrypted, parsed into ApplymoneyResBean and
 * checked by CommonUtils.redirectToLogin. Then the return code chooses the outcome: success shows
 * a toast and closes the screen, 00024 reports insufficient balance, and any other code reports
 * that the withdrawal failed.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.ApplyMoneyResInfo;
import com.dratalia.times.bean.response.ApplymoneyResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class TakeMoneyCallback extends StringCallback {
    private final TakeMoneyActivity activity;
    private final ProgressDialog dialog;

    TakeMoneyCallback(TakeMoneyActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
        e.printStackTrace();
        Logger.log(MyOrderActivity.class, "------onError-----请求失败!");
        dialog.dismiss();
        ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
    }
    public void parseApplyMoney(String response){
            Logger.log(TakeMoneyActivity.class, "------response-----响应成功!");
            // The dialog is dismissed first, so it is gone before any toast or finish below.
            dialog.dismiss();
            String responseData = DesCipher.decrypt(response.toString());
            try {
                Gson gson = new Gson();
                ApplymoneyResBean bean = gson.fromJson(responseData, ApplymoneyResBean.class);
                if (bean == null) {
                    ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                    return;
                }
                String returnCode = bean.getRETCODE();
                // Called with the activity's userNo for every return code, before the outcome is
                // chosen.
                CommonUtils.redirectToLogin(returnCode, activity, activity.userNo);
                if ("00000".equals(returnCode)) { //数据获取成功
                    Logger.log(MyOrderActivity.class, "------response-----请求成功!");
                    ApplyMoneyResInfo applyMoneyResInfo = new ApplyMoneyResInfo();
                    Logger.log(TakeMoneyActivity.class,"提现流水号："+applyMoneyResInfo.getSERIALNO());
                    ToastUtil.showToast("提现成功!", activity);
                    // Finishing closes the withdrawal screen only on success; on every other path
                    // the user stays on it and can retry.
                    activity.finish();
                }else if("00024".equals(returnCode)){
                    ToastUtil.showToast("余额不足", activity);
                }else {
                    ToastUtil.showToast("提现失败", activity);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Logger.log(MyOrderActivity.class, "抛出异常！");
                ToastUtil.showToast("提现失败", activity);
            }
        }

    @Override
    public void onResponse(String response) {
        parseApplyMoney((String)response);
    }
}

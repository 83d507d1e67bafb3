/*
 * Handles the profit summary reply for ProfitCenterActivity. A failed request dismisses the dialog
 * and shows the network_timeout string. A reply is decrypted, parsed into ProfitCenterResBean and
 * checked by CommonUtils.redirectToLogin. Only the success code updates the screen, by passing
 * ARRAYDATA to showProfit.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.ProfitCenterResInfo;
import com.dratalia.times.bean.response.ProfitCenterResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class ProfitCenterCallback extends StringCallback {
    private final ProfitCenterActivity activity;
    private final ProgressDialog dialog;

    ProfitCenterCallback(ProfitCenterActivity activity, ProgressDialog dialog) {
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
    public void parseProfitCenter(String response){
            Logger.log(ProfitCenterActivity.class, "------response-----响应成功!");
            // Dismissed before parsing, so every later return path leaves the dialog closed.
            dialog.dismiss();
            String responseData = DesCipher.decrypt(response.toString());
            try {
                Gson gson = new Gson();
                ProfitCenterResBean bean = gson.fromJson(responseData, ProfitCenterResBean.class);
                // A missing bean or a missing return code ends handling silently, with no toast,
                // unlike the other failure paths.
                if (bean == null || bean.getRETCODE() == null) {
                    return;
                }
                String returnCode = bean.getRETCODE();
                CommonUtils.redirectToLogin(returnCode, activity, activity.userNo);
                // Non-success codes produce no message here beyond whatever redirectToLogin does.
                if ("00000".equals(returnCode)) { //数据获取成功
                    Logger.log(MyOrderActivity.class, "------response-----请求成功!");
                    ProfitCenterResInfo arrayData = bean.getARRAYDATA();
                    // Gson leaves an absent ARRAYDATA field null, so showProfit may receive null.
                    activity.showProfit(arrayData);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Logger.log(MyOrderActivity.class, "抛出异常！");
            }
        }

    @Override
    public void onResponse(String response) {
        parseProfitCenter((String)response);
    }
}

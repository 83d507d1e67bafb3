/*
 * Handles the server reply to MyBankCardActivity's bank card list request. Every path first
 * dismisses the progress dialog it was given. The reply body is decrypted with DesCipher, parsed
 * with Gson into BankCardListResBean, and its return code is passed to
 * CommonUtils.redirectToLogin. Only the code "00000" hands the card list to the activity through
 * addToAdapter. Other codes, a null parse and network errors each show a toast.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.BankCardResInfo;
import com.dratalia.times.bean.response.BankCardListResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

class BankCardCallback extends StringCallback {

    final MyBankCardActivity activity;
    final ProgressDialog dialog;
    final String userNo;

    BankCardCallback(MyBankCardActivity activity, ProgressDialog dialog, String userNo) {
        this.activity = activity;
        this.dialog = dialog;
        this.userNo = userNo;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
        Logger.log(MyOrderActivity.class, "------onError-----请求失败!");
        // The dialog is dismissed on the error path and on the reply path, so the caller only has
        // to show it before sending the request.
        dialog.dismiss();
        ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
    }

    @Override
    public void onResponse(String response) {
        Logger.log(MyOrderActivity.class, "------response-----响应成功!");
        dialog.dismiss();
        String str = response.toString();
        str = DesCipher.decrypt(str);
        Logger.log(MyBankCardActivity.class, "------onResponse-----" + str);
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            BankCardListResBean bankCardListResBean = gson.fromJson(str, BankCardListResBean.class);
            if (bankCardListResBean == null) {
                ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                return;
            }
            String retCode = bankCardListResBean.getRETCODE();
            // This runs before the success check, so it sees every parsed code, including "00000".
            // It uses the userNo given at construction.
            CommonUtils.redirectToLogin(retCode, activity, this.userNo);
            if ("00000".equals(retCode)) {
                //成功操作
                Logger.log(MyOrderActivity.class, "------response-----请求成功!");

                List<BankCardResInfo> bankCardResInfo = bankCardListResBean.getARRAYDATA();
                // The list goes straight to the activity; if the ARRAYDATA field is absent from
                // the JSON, Gson leaves it null.
                activity.addToAdapter(bankCardResInfo);

            } else {
                //失败操作
                ToastUtil.showToast(R.string.out_of_network, activity);
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            // A parse failure is only logged, so unlike the other failure paths the user sees no
            // toast.
            e.printStackTrace();
            Logger.log(MyOrderActivity.class, "抛出异常！");
        }
    }
}

package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.BankResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class AddBankCardCallback extends StringCallback {
    final AddBankCardActivity activity;
    final ProgressDialog dialog;
    final String cardNumber;

    AddBankCardCallback(AddBankCardActivity activity, ProgressDialog dialog, String cardNumber) {
        this.activity = activity;
        this.dialog = dialog;
        this.cardNumber = cardNumber;
    }

    @Override
    public void onResponse(String response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
        Logger.log(MyOrderActivity.class, "------onError-----请求失败!");
        dialog.dismiss();
        ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
    }

    public void handleResponse(String response) {
        Logger.log(MyOrderActivity.class, "------response-----响应成功!");
        dialog.dismiss();
        String resp = DesCipher.decrypt(response.toString());
        Logger.log(MyBankCardActivity.class, "------onResponse-----" + resp);
        try {
            Gson gson = new Gson();
            BankResBean resBean = gson.fromJson(resp, BankResBean.class);
            if (resBean == null) {
                ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                return;
            }
            String retCode = resBean.getRETCODE();
            CommonUtils.redirectToLogin(retCode, activity, cardNumber);
            if ("00000".equals(retCode)) {
                Logger.log(MyOrderActivity.class, "------response-----请求成功!");
                ToastUtil.showToast("添加银行卡成功!", activity);
                Intent intent = new Intent();
                activity.setResult(4104, intent);
                activity.finish();
            } else if ("00018".equals(retCode)) {
                ToastUtil.showToast("银行卡已经添加!", activity);
            } else {
                ToastUtil.showToast(R.string.out_of_network, activity);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.log(MyOrderActivity.class, "抛出异常！");
            ToastUtil.showToast("服务器异常数据解析异常!", activity);
        }
    }
}

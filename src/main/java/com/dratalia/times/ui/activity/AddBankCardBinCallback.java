package com.dratalia.times.ui.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.BankBinInfo;
import com.dratalia.times.bean.response.BankBinResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class AddBankCardBinCallback extends StringCallback {
    final AddBankCardActivity activity;
    final String cardNumber;

    AddBankCardBinCallback(AddBankCardActivity activity, String cardNumber) {
        this.activity = activity;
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
        ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
    }

    public void handleResponse(String response) {
        Logger.log(MyOrderActivity.class, "------response-----响应成功!");
        String resp = DesCipher.decrypt(response.toString());
        Logger.log(MyBankCardActivity.class, "------onResponse-----" + resp);
        try {
            Gson gson = new Gson();
            BankBinResBean resBean = gson.fromJson(resp, BankBinResBean.class);
            if (resBean == null) {
                ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                return;
            }
            String retCode = resBean.getRETCODE();
            CommonUtils.redirectToLogin(retCode, activity, cardNumber);
            if ("00000".equals(retCode)) {
                Logger.log(MyOrderActivity.class, "------response-----请求成功!");
                BankBinInfo bankBinInfo = resBean.getARRAYDATA();
                activity.bankName = bankBinInfo.getCUBBANKNAME();
                activity.bank_name_tv.setText("" + activity.bankName);
                activity.cubNumber = bankBinInfo.getCUBBANKNO();
            } else {
                ToastUtil.showToast(R.string.out_of_network, activity);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.log(MyOrderActivity.class, "抛出异常！");
            ToastUtil.showToast(R.string.out_of_network, activity);
        }
    }
}

package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.ConfirmBookingResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class ConfirmBookingCallback extends StringCallback {
    final ConfirmBookingActivity activity;
    final ProgressDialog dialog;

    ConfirmBookingCallback(ConfirmBookingActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
        Logger.log(ToSignTheBookingActivity.class, "------onError-----请求失败!");
        dialog.dismiss();
        ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
    }

    public void handleResponse(String response) {
        Logger.log(ConfirmBookingActivity.class, "------response-----响应成功!");

        dialog.dismiss();
        String resp = DesCipher.decrypt(response.toString());
        Logger.log(ConfirmBookingActivity.class, "------onResponse-----" + resp);
        try {
            Gson gson = new Gson();
            ConfirmBookingResBean bookingResBean = gson.fromJson(resp, ConfirmBookingResBean.class);
            if (bookingResBean == null) {
                ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                return;
            }
            String retCode = bookingResBean.getRETCODE();
            CommonUtils.redirectToLogin(retCode, activity, activity.userNo);
            if ("00000".equals(retCode)) {
                String serialNo = bookingResBean.getARRAYDATA().getCENTERSERIALNO().toString();
                PreferenceUtil.putData("confirm_booking_number", serialNo);
                Logger.log(ConfirmBookingActivity.class, "------response-----确认预约!");
                Logger.log(ConfirmBookingActivity.class, "------response-----预约号码：" + serialNo);
                activity.toActivity(activity, SubmitBookingActivity.class, null);
                activity.finish();
            } else {
                ToastUtil.showToast(R.string.out_of_network, activity);
            }
        } catch (JsonSyntaxException abe) {
            abe.printStackTrace();
            ToastUtil.showToast(R.string.out_of_network, activity);
        }
    }
}

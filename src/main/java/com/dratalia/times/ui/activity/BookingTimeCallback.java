package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.TimesInfo;
import com.dratalia.times.bean.response.OrderTimesResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

class BookingTimeCallback extends StringCallback {
    final ConfirmBookingActivity activity;
    final ProgressDialog dialog;

    BookingTimeCallback(ConfirmBookingActivity activity, ProgressDialog dialog) {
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
        Gson gson = new Gson();
        OrderTimesResBean timesResBean;
        try {
            timesResBean = gson.fromJson(resp, OrderTimesResBean.class);
            if (timesResBean == null) {
                ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                return;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            Logger.log(ConfirmBookingActivity.class, "数据解析异常");
            return;
        }
        String retCode = timesResBean.getRETCODE();
        CommonUtils.redirectToLogin(retCode, activity, activity.userNo);
        if ("00000".equals(retCode)) {
            ToastUtil.showToast("请求成功", activity);
            try {
                List<TimesInfo> list1 = timesResBean.getARRAYDATA().getWORKTIMEARRAY();
                if (list1 != null && list1.size() > 0) {
                    activity.list.clear();
                    for (int i = 0; i < list1.size(); i++) {
                        activity.list.add(list1.get(i).getWORKTIME());
                    }
                    Logger.log(ConfirmBookingActivity.class, "初始化popWindow");
                    activity.initPopWindow(activity.list);
                    activity.confirm_time_tv.setText(activity.list.get(0));
                    activity.booking_time_rl.setEnabled(true);
                    activity.confirm_order_business.setEnabled(true);
                } else {
                    Logger.log(ConfirmBookingActivity.class, "暂无预约时间");
                    activity.confirm_time_tv.setText("暂无预约时间");
                    activity.booking_time_rl.setEnabled(false);
                    activity.confirm_order_business.setEnabled(false);
                }
                Logger.log(ConfirmBookingActivity.class, "------------list---" + activity.list.get(0).toString() + "长度：" + activity.list.size());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log(ConfirmBookingActivity.class, "数据解析异常");
            }
        } else if ("00016".equals(retCode)) {
            Logger.log(ConfirmBookingActivity.class, "暂无预约时间");
            activity.confirm_time_tv.setText("暂无预约时间");
            activity.booking_time_rl.setEnabled(false);
            activity.confirm_order_business.setEnabled(false);
        }
    }
}

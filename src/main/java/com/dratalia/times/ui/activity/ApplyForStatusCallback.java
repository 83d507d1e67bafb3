package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.ApplyForStatusResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class ApplyForStatusCallback extends StringCallback {
    final ApplyForStatusActivity activity;
    final ProgressDialog dialog;

    ApplyForStatusCallback(ApplyForStatusActivity activity, ProgressDialog dialog) {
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
        dialog.dismiss();
        ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
        Logger.log(ApplyForStatusActivity.class, "------onError-----请求失败!");
    }

    public void handleResponse(String response) {
        dialog.dismiss();
        Logger.log(ApplyForStatusActivity.class, "------response-----正在接受response!");
        String resp = DesCipher.decrypt(response.toString());
        Logger.log(ApplyForStatusActivity.class, "------onResponse----" + resp);
        try {
            Gson gson = new Gson();
            ApplyForStatusResBean statusResBean = gson.fromJson(resp, ApplyForStatusResBean.class);
            if (statusResBean == null) {
                ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                return;
            }
            String retCode = statusResBean.getRETCODE();
            CommonUtils.redirectToLogin(retCode, activity, activity.userNo);
            if ("00000".equals(retCode)) {
                Logger.log(ApplyForStatusActivity.class, "------response-----请求成功!");
                activity.applyForStatusResInfoList.addAll(statusResBean.getARRAYDATA());
                Logger.log(ApplyForStatusActivity.class,"申请进度数据：" + activity.applyForStatusResInfoList.size());
                if (activity.applyForStatusResInfoList.size() != 0) {
                    activity.addToAdapter(activity.applyForStatusResInfoList);
                }
            } else {
                ToastUtil.showToast(R.string.out_of_network, activity);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.log(ApplyForStatusActivity.class, "解析异常!");
        }
    }
}

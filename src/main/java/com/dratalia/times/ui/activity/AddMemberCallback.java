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

class AddMemberCallback extends StringCallback {
    final AddMemberActivity activity;
    final ProgressDialog dialog;
    AddMemberCallback(AddMemberActivity activity, ProgressDialog dialog) {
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
        Logger.log(AddMemberActivity.class, "------onError-----请求失败!");
    }

    public void handleResponse(String response) {
        dialog.dismiss();
        Logger.log(AddMemberActivity.class, "------response-----正在接受response!");
        String resp = DesCipher.decrypt(response.toString());
        Logger.log(AddMemberActivity.class, "------onResponse----" + resp);
        try {
            Gson gson = new Gson();
            LaunchBean launchBean = gson.fromJson(resp, LaunchBean.class);
            if (launchBean == null) {
                ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                return;
            }
            String retCode = launchBean.getRETCODE();
            CommonUtils.redirectToLogin(retCode, activity, activity.userNo);
            if ("00000".equals(retCode)) {
                Logger.log(ManageRecommendActivity.class, "------response-----请求成功!");
                ToastUtil.showToast("添加成员成功", activity);
                Intent intent = new Intent();
                activity.setResult(3, intent);
                activity.finish();
            } else {
                ToastUtil.showToast(R.string.out_of_network, activity);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.log(ManageRecommendActivity.class, "解析异常!");
            ToastUtil.showToast(R.string.out_of_network, activity);
        }
    }
}

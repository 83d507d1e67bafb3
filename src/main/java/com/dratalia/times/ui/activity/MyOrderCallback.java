/*
 * Loads the user's order into MyOrderActivity from the server reply. Every reply first dismisses
 * the progress dialog and empties the static myOrderResInfoList. The body is then decrypted,
 * parsed into MyOrderResBean, and its code is passed to CommonUtils.redirectToLogin. On "00000"
 * the single MyOrderResInfo becomes the list's only entry, and addToAdapter and setListener are
 * called in that order. Code "00014" shows a no-reservations message, and any other code shows a
 * timeout toast.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.MyOrderResInfo;
import com.dratalia.times.bean.response.MyOrderResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class MyOrderCallback extends StringCallback {

    final MyOrderActivity activity;
    final ProgressDialog dialog;

    MyOrderCallback(MyOrderActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
        Logger.log(MyOrderActivity.class, "------onError-----请求失败!");
        dialog.dismiss();
        ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
    }

    @Override
    public void onResponse(String response) {
        Logger.log(MyOrderActivity.class, "------response-----响应成功!");
        dialog.dismiss();
        // The list is cleared before parsing, so a failed or empty reply leaves it empty. It is
        // static and shared with OrderItemClickListener and OrderRemoveHandler, which both index
        // into it by position.
        MyOrderActivity.myOrderResInfoList.clear();
        String str = response.toString();
        str = DesCipher.decrypt(str);
        Logger.log(MyOrderActivity.class, "------onResponse-----" + str);
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            MyOrderResBean myOrderResBean = gson.fromJson(str, MyOrderResBean.class);
            if (myOrderResBean == null) {
                ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                return;
            }
            String retCode = myOrderResBean.getRETCODE();
            CommonUtils.redirectToLogin(retCode, activity, this.activity.userNo);
            if ("00000".equals(retCode)) {
                //成功操作
                Logger.log(MyOrderActivity.class, "------response----00000----请求成功!");

                // ARRAYDATA is a single object here, not a list, so after this reply the list
                // holds exactly one entry.
                MyOrderResInfo myOrderResInfo = myOrderResBean.getARRAYDATA();
                MyOrderActivity.myOrderResInfoList.add(myOrderResInfo);

                // These calls happen only on success, after the list has been filled.
                this.activity.addToAdapter();
                this.activity.setListener();

            } else if ("00014".equals(retCode)) {
                //失败操作
                ToastUtil.showToast("您暂无预约", activity);

            } else {
                ToastUtil.showToast(this.activity.getResources().getString(R.string.network_timeout), activity);
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            Logger.log(MyOrderActivity.class, "抛出异常！");
            ToastUtil.showToast(this.activity.getResources().getString(R.string.network_timeout), activity);
        }
    }
}

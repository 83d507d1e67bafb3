/*
 * Handles the reply to ManageRecommendActivity's recommendation-management list request. After
 * dismissing the progress dialog, it decrypts the body, parses it into RecommendManageBean and
 * passes the return code to CommonUtils.redirectToLogin. On "00000" it appends the returned
 * entries to manageInfos, refreshes manageAdapter and sends message 0 to the activity's handler.
 * Other codes and a null parse show the out-of-network toast.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.dratalia.times.R;
import com.dratalia.times.bean.response.RecommendManageBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class ManageRecommendCallback extends StringCallback {

    final ManageRecommendActivity activity;
    final ProgressDialog dialog;

    ManageRecommendCallback(ManageRecommendActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
        dialog.dismiss();
        Logger.log(ApplyForStatusActivity.class, "------onError-----请求失败!");
        ToastUtil.showToast(R.string.out_of_network, activity);
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();
        String str = response.toString();
        Logger.log(ManageRecommendActivity.class, "------response-----正在接受response!");
        str = DesCipher.decrypt(str);
        Logger.log(ManageRecommendActivity.class, "------onResponse----" + str);
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            RecommendManageBean recommendManageBean = gson.fromJson(str, RecommendManageBean.class);
            if (recommendManageBean == null) {
                ToastUtil.showToast(R.string.out_of_network, activity);
                return;
            }
            String retcode = recommendManageBean.getRETCODE();
            CommonUtils.redirectToLogin(retcode, this.activity, this.activity.userNo);
            if ("00000".equals(retcode)) {
                //成功操作
                Logger.log(ManageRecommendActivity.class, "------response-----请求成功!");
                //同步把数据加入到ListView中
                this.activity.manageInfos.addAll(recommendManageBean.getARRAYDATA());
                // manageInfos is appended to above, not cleared first, so each successful reply
                // adds to the rows already listed.
                this.activity.manageAdapter.notifyDataSetChanged();
                // Message 0 makes ManageRecommendHandler choose visibility from recommendPersons
                // and refresh personAdapter. The manageInfos list is the one message 1 looks at.
                this.activity.handler.sendEmptyMessage(0);
            } else {
                //失败操作
                ToastUtil.showToast(R.string.out_of_network, this.activity);
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            // A parse failure is only logged. No handler message is sent, so loadingLayout is not
            // hidden on this path.
            e.printStackTrace();
            Logger.log(ManageRecommendActivity.class, "解析异常!");
        }
    }
}

/*
 * Handles the server reply to a request from MessageDetailsActivity. It dismisses the activity's
 * progressDialog, decrypts the body, parses it into LogicResBean and passes the return code to
 * CommonUtils.redirectToLogin. A "00000" code has no further effect here. Any other code shows the
 * server's RETMSG, while network errors, a null parse and malformed JSON show the out-of-network
 * toast.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.R;
import com.dratalia.times.bean.response.LogicResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class MessageDetailsCallback extends StringCallback {

    final MessageDetailsActivity activity;
    MessageDetailsCallback(MessageDetailsActivity messageDetailsActivity){
        activity = messageDetailsActivity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
        // This uses the activity's progressDialog field rather than a dialog passed in, so the
        // activity must create it before sending the request.
        activity.progressDialog.dismiss();
        Logger.log(MessageDetailsActivity.class, "------onError-----请求失败!");
        ToastUtil.showToast(R.string.out_of_network, activity);
    }

    @Override
    public void onResponse(String response) {

        activity.progressDialog.dismiss();
        String str = response.toString();
        Logger.log(MessageDetailsActivity.class, "------response-----正在接受response!");
        str = DesCipher.decrypt(str);
        Logger.log(MessageDetailsActivity.class, "------onResponse----" + str);

        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            LogicResBean logicResBean = gson.fromJson(str, LogicResBean.class);
            if (logicResBean == null) {
                ToastUtil.showToast(R.string.out_of_network, activity);
                return;
            }
            String retCode = logicResBean.getRETCODE();
            CommonUtils.redirectToLogin(retCode, activity, activity.userNo);
            if (!"00000".equals(retCode)) {
                //失败操作
                Logger.log(ManageRecommendActivity.class, "------response-----请求失败!");
                // The toast text comes from the server reply and is shown with the application
                // context.
                ToastUtil.showToast(logicResBean.getRETMSG(), activity.getApplicationContext());
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            Logger.log(ManageRecommendActivity.class, "解析异常!");
            ToastUtil.showToast(R.string.out_of_network, activity);
        }
    }
}

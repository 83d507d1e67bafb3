/*
 * Handles the current loan reply for UserLoanInfoActivity. A failed request dismisses the dialog
 * and shows the network_timeout string. A reply is decrypted, parsed into UserLoanResBean and
 * checked by CommonUtils.redirectToLogin. On the success code, the loan's account number is saved
 * and ARRAYDATA is handed to setViewData. Code 99999 and every other failure each show their own
 * toast.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.UserLoanResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class UserLoanInfoCallback extends StringCallback {
    private final UserLoanInfoActivity activity;
    private final ProgressDialog dialog;

    UserLoanInfoCallback(UserLoanInfoActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
        e.printStackTrace();
        Logger.log(MyOrderActivity.class, "------onError-----请求失败!");
        dialog.dismiss();
        ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
    }
    public void parseUserLoan(String response){
            Logger.log(UserLoanInfoActivity.class, "------response-----响应成功!");
            // Dismissed before parsing, so the dialog is closed on every exit below.
            dialog.dismiss();
            String responseData = DesCipher.decrypt(response.toString());
            try {
                Gson gson = new Gson();
                UserLoanResBean bean = gson.fromJson(responseData, UserLoanResBean.class);
                // A reply with no return code is treated like an empty one and shows the timeout
                // text.
                if (bean == null || bean.getRETCODE() == null) {
                    ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                    return;
                }
                String returnCode = bean.getRETCODE();
                CommonUtils.redirectToLogin(returnCode, activity, activity.userNo);
                if ("00000".equals(returnCode)) { //数据获取成功
                    Logger.log(MyOrderActivity.class, "------response-----请求成功!");
                    //获取放款账号
                    PreferenceUtil.putData("account_no", bean.getARRAYDATA().getACCOUNTNO());
                    // Both this line and the preference write above read ARRAYDATA, so a
                    // successful reply must include it; the account number is saved under
                    // "account_no" before the view is filled.
                    activity.setViewData(bean.getARRAYDATA());
                }else if ("99999".equals(returnCode)){
                    ToastUtil.showToast("暂无未结清的借据信息",activity);
                } else {    //返回值异常
                    ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Logger.log(UserLoanInfoActivity.class, "抛出异常！");
                ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
            }
        }

    @Override
    public void onResponse(String response) {
        parseUserLoan((String)response);
    }
}

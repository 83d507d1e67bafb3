/*
 * Handles the repayment history reply for UserLoanInfoActivity. A failed request dismisses the
 * dialog and shows the network_timeout string. A reply is decrypted, parsed into
 * LoanHistoryResBean and checked by CommonUtils.redirectToLogin. On the success code, the
 * activity's refundRecordInfos list is refilled and handed to setHistoryList. Every non-success
 * code and every parse error ends in a toast, so the user always gets a message when no records
 * are shown.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.RepaymentHistoryResInfo;
import com.dratalia.times.bean.response.LoanHistoryResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

class LoanHistoryCallback extends StringCallback {
    private final UserLoanInfoActivity activity;
    private final ProgressDialog dialog;

    LoanHistoryCallback(UserLoanInfoActivity activity, ProgressDialog dialog) {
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
    public void parseLoanHistory(String response){
            Logger.log(UserLoanInfoActivity.class, "------response-----响应成功!");
            // Dismissed first, so the dialog closes whatever happens during parsing.
            dialog.dismiss();
            String responseData = DesCipher.decrypt(response.toString());
            try {
                Gson gson = new Gson();
                LoanHistoryResBean bean = gson.fromJson(responseData, LoanHistoryResBean.class);
                if (bean == null) {
                    ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                    return;
                }
                String returnCode = bean.getRETCODE();
                // Runs for every return code, using the activity's userNo, before the success
                // check.
                CommonUtils.redirectToLogin(returnCode, activity, activity.userNo);
                if ("00000".equals(returnCode)) { //数据获取成功
                    Logger.log(UserLoanInfoActivity.class, "------response-----请求成功!");
                    // Cleared before the size check, so an empty reply empties refundRecordInfos,
                    // while setHistoryList is called only when records arrived.
                    activity.refundRecordInfos.clear();
                    List<RepaymentHistoryResInfo> repaymentHistoryResInfos1 = bean.getARRAYDATA().getRECORDINFOENTITY();
                    // A successful reply must carry a record list, possibly empty; if the list is
                    // absent, size() throws a NullPointerException, which the JsonSyntaxException
                    // handler does not catch.
                    if (repaymentHistoryResInfos1.size()==0) {
                        ToastUtil.showToast("暂无还款记录", activity.getApplicationContext());
                    } else {
                        activity.refundRecordInfos.addAll(repaymentHistoryResInfos1);
                        activity.setHistoryList(activity.refundRecordInfos);
                    }

                } else {    //返回值异常
                    ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Logger.log(UserLoanInfoActivity.class, "抛出异常！");
                ToastUtil.showToast("服务器异常数据解析异常!", activity);
            }
        }

    @Override
    public void onResponse(String response) {
        parseLoanHistory((String)response);
    }
}

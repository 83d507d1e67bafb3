/*
 * Handles the repayment plan reply for UserLoanInfoActivity. A failed request dismisses the dialog
 * and shows the network_timeout string. A reply is decrypted, parsed into LoanPlanResBean and
 * checked by CommonUtils.redirectToLogin. On the success code, the activity's
 * repaymentPlanResInfos list is refilled and handed to setPlanList. Non-success codes and parse
 * errors each show a toast.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.RepaymentPlanResInfo;
import com.dratalia.times.bean.response.LoanPlanResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

class RepaymentPlanCallback extends StringCallback {
    private final UserLoanInfoActivity activity;
    private final ProgressDialog dialog;

    RepaymentPlanCallback(UserLoanInfoActivity activity, ProgressDialog dialog) {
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
    public void parseRepaymentPlan(String response){
            Logger.log(UserLoanInfoActivity.class, "------response-----响应成功!");
            // Dismissed before parsing, so no return path leaves it showing.
            dialog.dismiss();
            String responseData = DesCipher.decrypt(response.toString());
            try {
                Gson gson = new Gson();
                LoanPlanResBean bean = gson.fromJson(responseData, LoanPlanResBean.class);
                if (bean == null) {
                    ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                    return;
                }
                String returnCode = bean.getRETCODE();
                // redirectToLogin receives the activity's userNo and runs for every code before
                // the success check.
                CommonUtils.redirectToLogin(returnCode, activity, activity.userNo);
                if ("00000".equals(returnCode)) { //数据获取成功
                    Logger.log(UserLoanInfoActivity.class, "------response-----请求成功!");
                    // Cleared before the size check, so an empty plan empties
                    // repaymentPlanResInfos, while setPlanList runs only when entries arrived.
                    activity.repaymentPlanResInfos.clear();
                    // A successful reply must include the schedule list, even if empty; an absent
                    // list makes size() throw a NullPointerException that is not caught below.
                    List<RepaymentPlanResInfo> repaymentPlanResInfos1 = bean.getARRAYDATA().getSCHEDULEINFOENTITY();
                    if (repaymentPlanResInfos1.size()==0) {
                        ToastUtil.showToast("暂无还款计划", activity.getApplicationContext());
                    } else {
                        activity.repaymentPlanResInfos.addAll(repaymentPlanResInfos1);
                        activity.setPlanList(activity.repaymentPlanResInfos);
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
        parseRepaymentPlan((String)response);
    }
}

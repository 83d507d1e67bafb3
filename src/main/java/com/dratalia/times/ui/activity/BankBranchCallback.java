/*
 * Handles the reply to the branch lookup made from ToSignTheBookingActivity. A failed request
 * dismisses the progress dialog and shows the network_timeout string. A reply is decrypted with
 * DesCipher, parsed by Gson into BankBranchResBean and passed to CommonUtils.redirectToLogin. On
 * the success code, the branch fields are saved to PreferenceUtil and shown in the activity's
 * views. It uses the activity's package-visible fields userNo, order_business, bank_branch_tv and
 * bank_address_detail_tv, so those must stay visible within this package.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.BankBranchResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class BankBranchCallback extends StringCallback {
    private final ToSignTheBookingActivity activity;
    private final ProgressDialog dialog;

    BankBranchCallback(ToSignTheBookingActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
        e.printStackTrace();
        Logger.log(ToSignTheBookingActivity.class, "------onError-----请求失败!");
        dialog.dismiss();
        ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
    }

    public void parseBankBranch(String response){
            Logger.log(ToSignTheBookingActivity.class, "------response-----响应成功!");
            // The dialog is dismissed before decryption and parsing, so it closes even when
            // parsing fails or the method returns early.
            dialog.dismiss();
            String responseData = DesCipher.decrypt(response.toString());
            try {
                Gson gson = new Gson();
                BankBranchResBean bean = gson.fromJson(responseData, BankBranchResBean.class);
                if (bean == null) {
                    ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                    return;
                }
                String returnCode = bean.getRETCODE();
                // redirectToLogin sees every return code before the branches below, whether or not
                // it is the success code.
                CommonUtils.redirectToLogin(returnCode, activity, activity.userNo);
                if ("00000".equals(returnCode)) { //数据获取成功

                    String centerName = bean.getARRAYDATA().getCENTERNAME();//网点名称
                    String centerAddress = bean.getARRAYDATA().getCENTERADDRESS();//网点地址
                    String centerId = bean.getARRAYDATA().getCENTERID();//签约编号
                    String businessType = bean.getARRAYDATA().getBUSINESSTYPE();//业务类型
                    // Saved under these exact key spellings, so anything reading them back must
                    // use the same strings.
                    PreferenceUtil.putData("signnum", centerId);
                    PreferenceUtil.putData("brancebank", centerName);
                    PreferenceUtil.putData("businesstype", businessType);
                    // The booking button is enabled only after a successful lookup; other codes
                    // leave it in whatever state it already had.
                    activity.order_business.setEnabled(true);
                    activity.bank_branch_tv.setText("网点名称：" + centerName);
                    // Appending "" turns a null address into the text "null" rather than passing
                    // null to setText.
                    activity.bank_address_detail_tv.setText(centerAddress + "");
                } else if ("00002".equals(returnCode)) {
                    ToastUtil.showToast("您暂无在途借款申请", activity);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Logger.log(ToSignTheBookingActivity.class, "解析response异常!");
            }
        }

    @Override
    public void onResponse(String response) {
        parseBankBranch((String)response);
    }
}

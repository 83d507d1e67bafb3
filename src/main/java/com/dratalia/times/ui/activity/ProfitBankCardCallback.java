/*
 * Handles the string reply to a bank card list request made for ProfitCenterActivity. It closes
 * the progress dialog, DES-decrypts the body, parses it with Gson, and either passes the first
 * listed card to the activity's startTakeMoney or shows a toast. Network errors and JSON that
 * cannot be parsed also end in a toast.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.BankCardResInfo;
import com.dratalia.times.bean.response.BankCardListResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

class ProfitBankCardCallback extends StringCallback {
    private final ProfitCenterActivity activity;
    /**
     * Progress dialog owned by the activity; each path through onError and parseBankCard dismisses
     * it.
     */
    private final ProgressDialog dialog;

    ProfitBankCardCallback(ProfitCenterActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
        e.printStackTrace();
        Logger.log(MyOrderActivity.class, "------onError-----请求失败!");
        dialog.dismiss();
        // Uses the same network-timeout message that parseBankCard shows when the parsed bean is
        // null.
        ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
    }
    public void parseBankCard(String response){
            Logger.log(ProfitCenterActivity.class, "------response-----响应成功!");
            // Dismissed before decrypting, so the dialog closes even when decryption or parsing
            // fails afterwards.
            dialog.dismiss();
            String responseData = DesCipher.decrypt(response.toString());
            try {
                Gson gson = new Gson();
                BankCardListResBean bean = gson.fromJson(responseData, BankCardListResBean.class);
                // Gson yields null for an empty decrypted body, which lands here.
                if (bean == null) {
                    ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                    return;
                }
                String returnCode = bean.getRETCODE();
                // Runs for every return code, including "00000", before the success branch is
                // chosen.
                CommonUtils.redirectToLogin(returnCode, activity, activity.userNo);
                if ("00000".equals(returnCode)) { //数据获取成功
                    Logger.log(ProfitCenterActivity.class, "------response-----请求成功!");
                    List<BankCardResInfo> bankCardResInfo = bean.getARRAYDATA();
                    int size = bankCardResInfo.size();
                    if (size != 0){
                        // Only the first card is used; with two bound cards, index 0 goes to
                        // startTakeMoney and the second is ignored.
                        BankCardResInfo bankInfo = bankCardResInfo.get(0);
                        Logger.log(ProfitCenterActivity.class, "bankInfo: "+bankInfo.getLOANBANKNAME());
                        activity.startTakeMoney(bankInfo);
                    }else {
                        ToastUtil.showToast("请先绑定银行卡!",activity);
                    }


                }else {
                    ToastUtil.showToast("暂无数据",activity);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Logger.log(MyOrderActivity.class, "抛出异常！");
                ToastUtil.showToast("暂无数据",activity);
            }
        }

    @Override
    public void onResponse(String response) {
        // All success handling is delegated, so parseBankCard can also be called directly with a
        // raw encrypted reply.
        parseBankCard((String)response);
    }
}

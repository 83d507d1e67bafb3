/*
 * Handles the profit detail list reply for ProfitDetailActivity. A failed request dismisses the
 * dialog and shows the network_timeout string. A reply is decrypted, parsed into
 * ProfitDetailResBean and checked by CommonUtils.redirectToLogin with the detailId given at
 * construction. On the success code, a non-empty detail list is passed to addToAdapter. Other
 * codes end in a toast.
 */
package com.dratalia.times.ui.activity;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.ProfitListDetailResInfo;
import com.dratalia.times.bean.response.ProfitDetailResBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

class ProfitDetailCallback extends StringCallback {
    private final ProfitDetailActivity activity;
    private final ProgressDialog dialog;
    /**
     * Supplied by the activity and passed to redirectToLogin in the place where the other
     * callbacks pass the activity's userNo.
     */
    private final String detailId;

    ProfitDetailCallback(ProfitDetailActivity activity, ProgressDialog dialog, String detailId) {
        this.activity = activity;
        this.dialog = dialog;
        this.detailId = detailId;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
        e.printStackTrace();
        Logger.log(ProfitDetailActivity.class, "------onError-----请求失败!");
        dialog.dismiss();
        ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
    }
    public void parseProfitDetail(String response){
            Logger.log(ProfitDetailActivity.class, "------response-----响应成功!");
            // Dismissed first, so the dialog closes on every path, including parse errors.
            dialog.dismiss();
            String responseData = DesCipher.decrypt(response.toString());
            try {
                Gson gson = new Gson();
                ProfitDetailResBean bean = gson.fromJson(responseData, ProfitDetailResBean.class);
                if (bean == null) {
                    ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                    return;
                }
                String returnCode = bean.getRETCODE();
                CommonUtils.redirectToLogin(returnCode, activity, detailId);
                if ("00000".equals(returnCode)) { //数据获取成功
                    Logger.log(ProfitDetailActivity.class, "------response-----请求成功!");
                    // The getter spelling DRTAILMODELARRAY is kept as written; a successful reply
                    // must contain this list, or size() throws.
                    List<ProfitListDetailResInfo> profitListDetailResInfoList = bean.getARRAYDATA().getDRTAILMODELARRAY();
                    int size = profitListDetailResInfoList.size();
                    Logger.log(ProfitDetailActivity.class, "profitListDetailResInfoList： "+size);
                    // An empty list is only logged, with no toast; the no-records message comes
                    // only from code 00002.
                    if (size != 0){
                        activity.addToAdapter(profitListDetailResInfoList);
                    }
                } else if ("00002".equals(returnCode)) {
                    ToastUtil.showToast("暂无记录", activity);
                } else {
                    ToastUtil.showToast(activity.getResources().getString(R.string.network_timeout), activity);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Logger.log(ProfitDetailActivity.class, "抛出异常！");
            }
        }

    @Override
    public void onResponse(String response) {
        parseProfitDetail((String) response);
    }
}

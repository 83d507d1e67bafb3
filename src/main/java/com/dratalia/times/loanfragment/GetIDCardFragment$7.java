package com.dratalia.times.loanfragment;

import android.app.ProgressDialog;

import okhttp3.Call;

import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.SubmitLoanResBean;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.util.CommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class GetIDCardFragment$7 extends StringCallback
{
  final GetIDCardFragment fragment;
  final ProgressDialog progressDialog;

  GetIDCardFragment$7(GetIDCardFragment fragment, ProgressDialog progressDialog)
  {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onError(Call request, Exception exception)
  {
    exception.printStackTrace();
    this.progressDialog.dismiss();
    Logger.log(GetIDCardFragment.class, "------onError-----请求失败!");
    ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
  }

  @Override
  public void onResponse(String response)
  {
    this.progressDialog.dismiss();
    String decrypted = DesCipher.decrypt(response.toString());
    Logger.log(GetIDCardFragment.class, "------onResponse-----" + decrypted);
    try {
      SubmitLoanResBean bean = new com.google.gson.Gson().fromJson(decrypted, SubmitLoanResBean.class);
      if (bean == null) {
        ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
        return;
      }
      String sss = bean.getRETCODE();
      CommonUtils.redirectToLogin(sss, fragment.getActivity(), fragment.userNo);
      if (sss.equals("00000")) {
        Logger.log(GetIDCardFragment.class, "------success-----请求成功!");
        fragment.uploadBack();
      }else{
        ToastUtil.showToast(R.string.out_of_network, fragment.getActivity());
      }
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
      Logger.log(GetIDCardFragment.class, "解析response异常!");
      ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
    }
  }
}

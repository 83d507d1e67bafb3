package com.dratalia.times.loanfragment;

import okhttp3.Call;

import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.SubmitLoanResBean;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.util.CommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class GetIDCardFragment$8 extends StringCallback
{
  final GetIDCardFragment fragment;

  GetIDCardFragment$8(GetIDCardFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onError(Call request, Exception exception)
  {
    exception.printStackTrace();
    Logger.log(WriteSignFragment.class, "------onError-----请求失败!");
    ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
  }

  @Override
  public void onResponse(String response)
  {
    String decrypted = DesCipher.decrypt(response.toString());
    Logger.log(WriteSignFragment.class, "------onResponse-----" + decrypted);
    try {
      SubmitLoanResBean bean = new com.google.gson.Gson().fromJson(decrypted, SubmitLoanResBean.class);
      if (bean == null) {
        ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
        return;
      }
      String ret =  bean.getRETCODE();
      CommonUtils.redirectToLogin(ret, fragment.getActivity(), fragment.userNo);
      if (ret.equals("00000")) {
        Logger.log(WriteSignFragment.class, "------success-----请求成功!");
        fragment.to_next_step();
      }else{
        ToastUtil.showToast(R.string.out_of_network, fragment.getActivity());
      }
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
      Logger.log(WriteSignFragment.class, "解析response异常!");
      ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
    }
  }
}

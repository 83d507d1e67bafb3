package com.dratalia.times.loanfragment;

import okhttp3.Call;

import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.CardIDResBean;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class GetIDCardFragment$6 extends StringCallback
{
  final GetIDCardFragment fragment;
  final String userNo;

  GetIDCardFragment$6(GetIDCardFragment fragment, String userNo)
  {
    this.fragment = fragment;
    this.userNo = userNo;
  }

  @Override
  public void onError(Call request, Exception exception)
  {
    exception.printStackTrace();
    Logger.log(getClass(), "------onError-----请求失败!");
    ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
  }

  @Override
  public void onResponse(String response)
  {
    Logger.log(GetIDCardFragment.class, "------success-----响应成功!");
    String decrypted = DesCipher.decrypt(response.toString());
    Logger.log(GetIDCardFragment.class, "------onResponse-----" + decrypted);

    CardIDResBean bean;
    try {
      bean = new com.google.gson.Gson().fromJson(decrypted, CardIDResBean.class);
      if (bean == null) {
        ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
        return;
      }
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
      ToastUtil.showToast("服务器异常!", fragment.getActivity());

      return;
    }
    String retcode = bean.getRETCODE();
    CommonUtils.redirectToLogin(retcode, fragment.getActivity(), this.userNo);
    if (retcode.equals("00000")) {
      Logger.log(GetIDCardFragment.class, "流水号：" + bean.getARRAYDATA().getLOANAPPLICATIONNO());
      PreferenceUtil.putData("serial_number", (Object) ("" + bean.getARRAYDATA().getLOANAPPLICATIONNO()));
      fragment.saveData(fragment.userName, fragment.idCardNumber);
      fragment.changeFragment();//跳转到下一个界面
    } else {
      ToastUtil.showToast(R.string.out_of_network, fragment.getActivity());
    }
  }
}

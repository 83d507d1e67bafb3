package com.dratalia.times.loanfragment;

import okhttp3.Call;

import com.dratalia.times.R;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GetIDCardFragment$5 extends StringCallback
{
  final GetIDCardFragment fragment;

  GetIDCardFragment$5(GetIDCardFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onError(Call request, Exception exception)
  {
    ToastUtil.showToast("error", fragment.getActivity());
    Logger.log(GetIDCardFragment.class, "上传失败");
  }

  @Override
  public void onResponse(String response)
  {
    ToastUtil.showToast("身份证反面信息上传成功", fragment.getActivity());
    Logger.log(GetIDCardFragment.class, "上传成功" + response.toString());
    fragment.isBack_iv = true;
    try
    {
      JSONObject json = new JSONObject(response);
      fragment.issued_by = "" + json.get("issued_by");
      fragment.valid_date = "" + json.get("valid_date");
    } catch (JSONException e) {
      e.printStackTrace();
      Logger.log(GetIDCardFragment.class, "解析异常!");
      ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
    }
  }
}

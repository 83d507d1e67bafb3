package com.dratalia.times.loanfragment;

import android.text.TextUtils;

import okhttp3.Call;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dratalia.times.R;
import com.dratalia.times.ui.util.ImageCache;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GetIDCardFragment$4 extends StringCallback
{
  final GetIDCardFragment fragment;
  final byte[] idcardImgData;

  GetIDCardFragment$4(GetIDCardFragment fragment, byte[] idcardImgData)
  {
    this.fragment = fragment;
    this.idcardImgData = idcardImgData;
  }

  @Override
  public void onError(Call request, Exception exception)
  {
    ToastUtil.showToast("上传失败", fragment.getActivity());
    Logger.log(GetIDCardFragment.class, "上传失败");
  }

  @Override
  public void onResponse(String response) {
    try {
      ToastUtil.showToast("身份证正面信息上传成功", fragment.getActivity());
      Logger.log(GetIDCardFragment.class, "上传成功" + response.toString());
      fragment.isFront_iv = true;
      JSONObject json = new JSONObject(response);
      fragment.userName = "" + json.get("name");
      fragment.idCardNumber = "" + json.get("id_card_number");
      fragment.address = "" + json.get("address");
      Logger.log(GetIDCardFragment.class, "姓名: " + fragment.userName);
      Logger.log(GetIDCardFragment.class, "身份证: " + fragment.idCardNumber);
      String savedCardId = PreferenceUtil.getString2("cardid", "");
      Logger.log(GetIDCardFragment.class, "cardID=" + savedCardId);
      // A card that differs from the previously saved card number is rejected
      if ((!TextUtils.isEmpty(savedCardId)) && (!fragment.idCardNumber.equals(savedCardId))){
        ToastUtil.showToast(fragment.getResources().getString(R.string.card_tips), fragment.getActivity());
      } else {
        fragment.name_et.setText("" + fragment.userName);
        fragment.id_card_et.setText("" + fragment.idCardNumber);
        ImageCache.saveBytes(fragment.getActivity(), "", "card_front_temp.jpg", this.idcardImgData);

        Glide.with(fragment.mContext).load(this.idcardImgData).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(fragment.loading_front_iv);//加载背景
      }
    } catch (JSONException e) {
      e.printStackTrace();
      Logger.log(GetIDCardFragment.class, "解析异常!");
      ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
    }
  }
}

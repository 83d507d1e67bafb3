package com.dratalia.times.loanfragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.IdentityCardInfo;
import com.dratalia.times.bean.model.ReversedPayload;
import com.dratalia.times.bean.request.IdentityCardBean;
import com.dratalia.times.bean.response.CardIDResBean;
import com.dratalia.times.bean.response.SubmitLoanResBean;
import com.dratalia.times.ui.AppConstants;
import com.dratalia.times.ui.LoanActivity;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.ImageCache;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.LoanEditText;
import com.dratalia.times.ui.view.PhotoPickPopup;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.megvii.ocr.IDCardOcr;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第一步：身份证信息。正反面照片经识别后上传，再提交身份证信息，成功后进入银行卡信息。
 */
public class GetIDCardFragment extends Fragment implements View.OnClickListener {
    private static final int REQUESTCODE_PICK = 0; // 相册选图标记
    private static final int REQUESTCODE_TAKE = 1; // 相机拍照标记
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private View viewFooter;
    Context mContext;
    LoanEditText name_et, id_card_et;
    ImageView loading_front_iv;
    private ImageView loading_back_iv;
    View anim;
    private PhotoPickPopup menuWindow;
    // 正在拍摄的是否为正面
    private boolean takingFront;
    // 正反面是否已识别
    boolean isFront_iv, isBack_iv;
    String userName, idCardNumber, address, issued_by, valid_date;
    String userNo;

    /**
     * 按下照片区域时显示遮罩，松开后隐藏
     */
    static class TouchListenerImpl implements View.OnTouchListener {
        final GetIDCardFragment fragment;

        TouchListenerImpl(GetIDCardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.post(new ShowMaskRunnable(this));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.post(new HideMaskRunnable(this));
                    break;
            }
            return false;
        }

        static class ShowMaskRunnable
          implements Runnable
        {
          final GetIDCardFragment.TouchListenerImpl touchListener;

          ShowMaskRunnable(GetIDCardFragment.TouchListenerImpl touchListener)
          {
            this.touchListener = touchListener;
          }

          @Override
          public void run()
          {
            this.touchListener.fragment.anim.setVisibility(0);
          }
        }

        static class HideMaskRunnable
          implements Runnable
        {
          final GetIDCardFragment.TouchListenerImpl touchListener;

          HideMaskRunnable(GetIDCardFragment.TouchListenerImpl touchListener)
          {
            this.touchListener = touchListener;
          }

          @Override
          public void run()
          {
            this.touchListener.fragment.anim.setVisibility(8);
          }
        }
    }

    // 校验参数
    private boolean checkParms() {
        if (!isFront_iv || !isBack_iv) {
            ToastUtil.showToast("请先上传身份证正反面照片!", getActivity());
            return false;
        }
        name_et.revalidate();
        id_card_et.revalidate();
        if (name_et.hasError() || id_card_et.hasError()) {
            ToastUtil.showToast("请核对姓名和身份证号!", getActivity());
            return false;
        }
        userName = name_et.getText().toString().trim();
        idCardNumber = id_card_et.getText().toString().trim().toUpperCase();
        String savedCardId = PreferenceUtil.getString2("cardid", "");
        if (!TextUtils.isEmpty(savedCardId) && !idCardNumber.equals(savedCardId)) {
            ToastUtil.showToast(getResources().getString(R.string.card_tips), getActivity());
            return false;
        }
        return true;
    }

    // 身份证信息提交成功：切换到银行卡信息
    final void changeFragment() {
        PreferenceUtil.putData("can_click_step", 1);
        ((LoanActivity) getActivity()).changeFragment();
    }

    // 过去回显页面数据
    private void initSaveData() {
        String save_data = PreferenceUtil.getString2("card_info_id", "");
        if (!TextUtils.isEmpty(save_data)) {
            ReversedPayload payload = new Gson().fromJson(save_data, ReversedPayload.class);
            name_et.setText(payload.getFirst());
            id_card_et.setText(payload.getSecond());
        }
    }

    // 读取相册照片
    private byte[] readPhoto(Uri uri) {
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast("读取照片失败", getActivity());
            return null;
        }
    }

    // 识别照片
    private void recognize(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        if (takingFront) {
            IDCardOcr.recognize(bytes, true, new FrontOcrCallback(this, bytes));
        } else {
            ImageCache.saveBytes(getActivity(), "", "card_back_temp.jpg", bytes);
            Glide.with(mContext).load(bytes).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(loading_back_iv);
            IDCardOcr.recognize(bytes, false, new BackOcrCallback(this));
        }
    }

    // 保存身份证信息（第七步从 card_info_id 读取身份证号）
    final void saveData(String userName, String idCardNumber) {
        ReversedPayload payload = new ReversedPayload();
        payload.setFirst(userName);
        payload.setSecond(idCardNumber);
        payload.setThird(address);
        payload.setFourth(issued_by);
        payload.setFifth(valid_date);
        PreferenceUtil.putData("card_info_id", new Gson().toJson(payload));
    }

    // 上传身份证照片（ImageCache 已保存在 exampleapp/cache）
    private void upload(String fileName, String docType, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("TRANSCODE", "XA016");
        params.put("LOANAPPLICATIONNO", PreferenceUtil.getString2("serial_number", ""));
        params.put("TOKEN", PreferenceUtil.getString2("token", ""));
        params.put("USERNO", userNo);
        params.put("DOCTYPE", docType);
        params.put("BUSINESSNO", PreferenceUtil.getString2("businessno", "" + userNo));
        params.put("BUSINESSTYPE", "LOAN_APPLY");
        OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP/imageupload/uploadImage2.do")
                .addFile("FILE", fileName, new File(Environment.getExternalStorageDirectory() + "/exampleapp/cache/", fileName))
                .params(params).build()
                .connTimeOut(5000).readTimeOut(20000).writeTimeOut(20000).execute(callback);
    }

    final void uploadBack() {
        upload("card_back_temp.jpg", "IDCARD_BACK", new BackUploadCallback(this));
    }

    // 照片上传完成后提交身份证信息
    final void to_next_step() {
        IdentityCardBean identityCardBean = new IdentityCardBean();
        identityCardBean.setCHNNO("ANDROID");
        identityCardBean.setTRANSCODE("XA010");
        identityCardBean.setTRANSDATE(df.format(new Date()));
        IdentityCardInfo info = new IdentityCardInfo();
        info.setTOKEN(PreferenceUtil.getString2("token", ""));
        info.setUSERNO(userNo);
        info.setFULLNAME(userName);
        info.setCERTID(idCardNumber);
        // 身份证号第17位奇数为男(1)，偶数为女(2)；第7到14位为出生日期
        info.setSEX((idCardNumber.charAt(16) - '0') % 2 == 1 ? "1" : "2");
        info.setBIRTHDAY(idCardNumber.substring(6, 10) + "年" + idCardNumber.substring(10, 12) + "月"
                + idCardNumber.substring(12, 14) + "日");
        info.setHOUSEHOLDADDR(address);
        info.setCREDITISSUEQRG(issued_by);
        info.setCREDITCERTENDTIME(valid_date);
        info.setBUSINESSNO(PreferenceUtil.getString2("businessno", "" + userNo));
        identityCardBean.setARRAYDATA(info);
        String json = new Gson().toJson(identityCardBean);
        Logger.log(GetIDCardFragment.class, "---------------gson请求参数------------");
        OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP/approval/cardInfo.do")
                .addParams("message", DesCipher.encrypt(json)).build()
                .connTimeOut(5000).readTimeOut(20000).writeTimeOut(20000)
                .execute(new CardInfoCallback(this, userNo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUESTCODE_PICK && data != null && data.getData() != null) {
            recognize(readPhoto(data.getData()));
        } else if (requestCode == REQUESTCODE_TAKE && data != null && data.getExtras() != null) {
            recognize(ImageCache.toBytes((Bitmap) data.getExtras().get("data")));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loading_front_iv:
            case R.id.loading_back_iv:
                takingFront = v.getId() == R.id.loading_front_iv;
                menuWindow = new PhotoPickPopup(getActivity(), this);
                menuWindow.showAtLocation(viewFooter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.takePhotoBtn: // 拍照
                menuWindow.dismiss();
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUESTCODE_TAKE);
                break;
            case R.id.pickPhotoBtn: // 从相册选择
                menuWindow.dismiss();
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        REQUESTCODE_PICK);
                break;
            case R.id.cancelBtn:
                menuWindow.dismiss();
                break;
            case R.id.next_step: // 下一步：先上传正面照片
                if (!CommonUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.showToast(getResources().getString(R.string.no_network), getActivity());
                } else if (checkParms()) {
                    ProgressDialog dialog = new ProgressDialog(getActivity());
                    dialog.setMessage("正在上传...");
                    dialog.show();
                    upload("card_front_temp.jpg", "IDCARD_FRONT", new FrontUploadCallback(this, dialog));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewFooter = inflater.inflate(R.layout.get_id_card_fragment, container, false);
        mContext = getActivity();
        userNo = PreferenceUtil.getString2("userno", "");
        // 本次申请的业务号，未保存时为用户号
        if (TextUtils.isEmpty(PreferenceUtil.getString2("businessno", ""))) {
            PreferenceUtil.putData("businessno", userNo);
        }
        name_et = (LoanEditText) viewFooter.findViewById(R.id.name_et);
        id_card_et = (LoanEditText) viewFooter.findViewById(R.id.id_card_et);
        loading_front_iv = (ImageView) viewFooter.findViewById(R.id.loading_front_iv);
        loading_back_iv = (ImageView) viewFooter.findViewById(R.id.loading_back_iv);
        anim = viewFooter.findViewById(R.id.anim);
        TouchListenerImpl touchListener = new TouchListenerImpl(this);
        loading_front_iv.setOnTouchListener(touchListener);
        loading_back_iv.setOnTouchListener(touchListener);
        loading_front_iv.setOnClickListener(this);
        loading_back_iv.setOnClickListener(this);
        viewFooter.findViewById(R.id.next_step).setOnClickListener(this);
        initSaveData();
        return viewFooter;
    }

    static class FrontOcrCallback extends StringCallback
    {
      final GetIDCardFragment fragment;
      final byte[] idcardImgData;

      FrontOcrCallback(GetIDCardFragment fragment, byte[] idcardImgData)
      {
        this.fragment = fragment;
        this.idcardImgData = idcardImgData;
      }

      @Override
      public void onError(Call request, Exception exception)
      {
        if (fragment.getActivity() == null) {
          return;
        }
        ToastUtil.showToast("上传失败", fragment.getActivity());
        Logger.log(GetIDCardFragment.class, "上传失败");
      }

      @Override
      public void onResponse(String response) {
        if (fragment.getActivity() == null) {
          return;
        }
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

    static class BackOcrCallback extends StringCallback
    {
      final GetIDCardFragment fragment;

      BackOcrCallback(GetIDCardFragment fragment)
      {
        this.fragment = fragment;
      }

      @Override
      public void onError(Call request, Exception exception)
      {
        if (fragment.getActivity() == null) {
          return;
        }
        ToastUtil.showToast("error", fragment.getActivity());
        Logger.log(GetIDCardFragment.class, "上传失败");
      }

      @Override
      public void onResponse(String response)
      {
        if (fragment.getActivity() == null) {
          return;
        }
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

    static class CardInfoCallback extends StringCallback
    {
      final GetIDCardFragment fragment;
      final String userNo;

      CardInfoCallback(GetIDCardFragment fragment, String userNo)
      {
        this.fragment = fragment;
        this.userNo = userNo;
      }

      @Override
      public void onError(Call request, Exception exception)
      {
        if (fragment.getActivity() == null) {
          return;
        }
        exception.printStackTrace();
        Logger.log(getClass(), "------onError-----请求失败!");
        ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
      }

      @Override
      public void onResponse(String response)
      {
        if (fragment.getActivity() == null) {
          return;
        }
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
        if ("00000".equals(retcode)) {
          Logger.log(GetIDCardFragment.class, "流水号：" + bean.getARRAYDATA().getLOANAPPLICATIONNO());
          PreferenceUtil.putData("serial_number", "" + bean.getARRAYDATA().getLOANAPPLICATIONNO());
          fragment.saveData(fragment.userName, fragment.idCardNumber);
          fragment.changeFragment();//跳转到下一个界面
        } else {
          ToastUtil.showToast(R.string.out_of_network, fragment.getActivity());
        }
      }
    }

    static class FrontUploadCallback extends StringCallback
    {
      final GetIDCardFragment fragment;
      final ProgressDialog progressDialog;

      FrontUploadCallback(GetIDCardFragment fragment, ProgressDialog progressDialog)
      {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
      }

      @Override
      public void onError(Call request, Exception exception)
      {
        exception.printStackTrace();
        this.progressDialog.dismiss();
        if (fragment.getActivity() == null) {
          return;
        }
        Logger.log(GetIDCardFragment.class, "------onError-----请求失败!");
        ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
      }

      @Override
      public void onResponse(String response)
      {
        this.progressDialog.dismiss();
        if (fragment.getActivity() == null) {
          return;
        }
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
          if ("00000".equals(sss)) {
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

    static class BackUploadCallback extends StringCallback
    {
      final GetIDCardFragment fragment;

      BackUploadCallback(GetIDCardFragment fragment)
      {
        this.fragment = fragment;
      }

      @Override
      public void onError(Call request, Exception exception)
      {
        if (fragment.getActivity() == null) {
          return;
        }
        exception.printStackTrace();
        Logger.log(WriteSignFragment.class, "------onError-----请求失败!");
        ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
      }

      @Override
      public void onResponse(String response)
      {
        if (fragment.getActivity() == null) {
          return;
        }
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
          if ("00000".equals(ret)) {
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
}

package com.dratalia.times.loanfragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.BankCardInfo;
import com.dratalia.times.bean.model.ReversedPayload;
import com.dratalia.times.bean.request.BankCardBean;
import com.dratalia.times.bean.response.BankCardResBean;
import com.dratalia.times.bean.response.SubmitLoanResBean;
import com.dratalia.times.ui.AppConstants;
import com.dratalia.times.ui.popup.JobTypePopWindow;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.LoanEditText;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.megvii.demo.BankCardScanActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 第二步：银行卡信息。卡号可扫描或手输；有卡片照片时先上传照片，再提交银行卡信息，成功后进入个人信息。
 */
public class GetBankCardFragment extends Fragment implements View.OnClickListener {
    private static final int INTO_BANKCARDSCAN_PAGE = 1 << 7;
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private View viewFooter;
    private LoanEditText bank_card_number_et, reserved_phone_et;
    private TextView bank_name_tv;
    private ImageView bank_icon_iv;
    String userNO;
    private String bankName, bankNo;
    private File bankFile;
    private BankCardInfo bankCardInfo;

    // 校验参数
    private boolean checkParms() {
        bank_card_number_et.revalidate();
        reserved_phone_et.revalidate();
        if (bank_card_number_et.hasError()) {
            ToastUtil.showToast("请输入正确的银行卡号!", getActivity());
            return false;
        }
        if (reserved_phone_et.hasError()) {
            ToastUtil.showToast("请输入正确的预留手机号!", getActivity());
            return false;
        }
        if (TextUtils.isEmpty(bankName)) {
            ToastUtil.showToast("请选择开户行!", getActivity());
            return false;
        }
        return true;
    }

    // 去下一步
    final void go_to_next_step() {
        PreferenceUtil.putData("can_click_step", 2);
        RadioGroup radioGroup = (RadioGroup) getActivity().findViewById(R.id.radioGroup);
        radioGroup.clearCheck();
        radioGroup.check(R.id.loan_person_info_rb);
    }

    // 过去回显页面数据
    private void initSaveData() {
        String save_data = PreferenceUtil.getString2("bank", "");
        if (!TextUtils.isEmpty(save_data)) {
            BankCardInfo info = new Gson().fromJson(save_data, BankCardInfo.class);
            bank_card_number_et.setText(info.getLOANCARDNO());
            reserved_phone_et.setText(info.getBANKPHLONE());
            bankName = info.getLOANBANKNAME();
            bankNo = info.getLOANBANKNO();
            bank_name_tv.setText(bankName);
        }
    }

    //   初始化  popupWindow  开户行（条目为 "名称-行号"）
    private void showBankPopWindow() {
        final String[] items = getResources().getStringArray(R.array.all_branch_bank);
        JobTypePopWindow bankPopWindow = new JobTypePopWindow(getActivity(), Arrays.asList(items));
        bankPopWindow.setOnItemClickListener(new JobTypePopWindow.OnItemClickListener() {
            @Override
            public void onPopupWindowItemClick(int position) {
                String[] bank = items[position].split("-");
                bankName = bank[0];
                bankNo = bank[1];
                bank_name_tv.setText(bankName);
            }
        });
        bankPopWindow.showAtLocation(viewFooter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    final void saveData() {
        PreferenceUtil.putData("bank", new Gson().toJson(bankCardInfo));
    }

    // 提交银行卡信息
    final void to_next_step() {
        BankCardBean bankCardBean = new BankCardBean();
        bankCardBean.setCHNNO("ANDROID");
        bankCardBean.setTRANSCODE("XA009");
        bankCardBean.setTRANSDATE(df.format(new Date()));
        bankCardInfo = new BankCardInfo();
        bankCardInfo.setTOKEN(PreferenceUtil.getString2("token", ""));
        bankCardInfo.setUSERNO(userNO);
        bankCardInfo.setLOANAPPLICATIONNO(PreferenceUtil.getString2("serial_number", ""));
        bankCardInfo.setLOANCARDNO(bank_card_number_et.getText().toString().trim());
        bankCardInfo.setBANKPHLONE(reserved_phone_et.getText().toString().trim());
        bankCardInfo.setLOANBANKNAME(bankName);
        bankCardInfo.setLOANBANKNO(bankNo);
        // 持卡人为第一步识别的借款人
        String cardInfo = PreferenceUtil.getString2("card_info_id", "");
        if (!TextUtils.isEmpty(cardInfo)) {
            ReversedPayload payload = new Gson().fromJson(cardInfo, ReversedPayload.class);
            bankCardInfo.setFULLNAME(payload.getFirst());
            bankCardInfo.setCERTID(payload.getSecond());
        }
        bankCardBean.setARRAYDATA(bankCardInfo);
        String json = new Gson().toJson(bankCardBean);
        Logger.log(GetBankCardFragment.class, "---------------gson请求参数------------");
        OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP/approval/BankInfo.do")
                .addParams("message", DesCipher.encrypt(json)).build()
                .connTimeOut(5000).readTimeOut(20000).writeTimeOut(20000)
                .execute(new BankInfoCallback(this, userNO));
    }

    // 上传银行卡照片，成功后提交银行卡信息
    private void uploadBankCard() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在上传...");
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("TRANSCODE", "XA016");
        params.put("LOANAPPLICATIONNO", PreferenceUtil.getString2("serial_number", ""));
        params.put("TOKEN", PreferenceUtil.getString2("token", ""));
        params.put("USERNO", userNO);
        params.put("DOCTYPE", "BANKCARD");
        params.put("BUSINESSNO", PreferenceUtil.getString2("businessno", "" + userNO));
        params.put("BUSINESSTYPE", "LOAN_APPLY");
        OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP/imageupload/uploadImage2.do")
                .addFile("FILE", bankFile.getName(), bankFile).params(params).build()
                .connTimeOut(5000).readTimeOut(20000).writeTimeOut(20000)
                .execute(new BankCardUploadCallback(this, dialog));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTO_BANKCARDSCAN_PAGE && resultCode == Activity.RESULT_OK) {
            bank_card_number_et.setText(data.getStringExtra("bankNum").replaceAll("\\s*", ""));
            bankFile = new File(data.getStringExtra("filePath"));
            bank_icon_iv.setVisibility(View.VISIBLE);
            Glide.with(this).load(bankFile).centerCrop().into(bank_icon_iv);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loading_camera_bt: // 扫描银行卡
                startActivityForResult(new Intent(getActivity(), BankCardScanActivity.class), INTO_BANKCARDSCAN_PAGE);
                break;
            case R.id.bank_name_tv: // 开户行
                showBankPopWindow();
                break;
            case R.id.next_step: // 下一步
                if (!CommonUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.showToast(getResources().getString(R.string.no_network), getActivity());
                } else if (checkParms()) {
                    if (bankFile != null) {
                        uploadBankCard();
                    } else {
                        to_next_step();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewFooter = inflater.inflate(R.layout.get_bank_card_fragment, container, false);
        userNO = PreferenceUtil.getString2("userno", "");
        bank_card_number_et = (LoanEditText) viewFooter.findViewById(R.id.bank_card_number_et);
        reserved_phone_et = (LoanEditText) viewFooter.findViewById(R.id.reserved_phone_et);
        bank_name_tv = (TextView) viewFooter.findViewById(R.id.bank_name_tv);
        bank_icon_iv = (ImageView) viewFooter.findViewById(R.id.bank_icon_iv);
        bank_name_tv.setOnClickListener(this);
        viewFooter.findViewById(R.id.loading_camera_bt).setOnClickListener(this);
        viewFooter.findViewById(R.id.next_step).setOnClickListener(this);
        initSaveData();
        return viewFooter;
    }

    static class BankCardUploadCallback
        extends StringCallback
    {

        final GetBankCardFragment fragment;
        final ProgressDialog progressDialog;

        BankCardUploadCallback(GetBankCardFragment fragment, ProgressDialog progressDialog)
        {
            super();
            this.fragment = fragment;
            this.progressDialog = progressDialog;
        }

        @Override
        public void onError(Call call, Exception exception)
        {
            exception.printStackTrace();
            progressDialog.dismiss();
            if (fragment.getActivity() == null) {
                return;
            }
            Logger.log(GetBankCardFragment.class, "------onError-----\u8BF7\u6C42\u5931\u8D25!");
            ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
        }

        @Override
        public void onResponse(String response)
        {
            progressDialog.dismiss();
            if (fragment.getActivity() == null) {
                return;
            }
            String decrypted = DesCipher.decrypt(response);
            Logger.log(GetBankCardFragment.class, "------onResponse-----" + decrypted);
            try
            {
                SubmitLoanResBean bean = new Gson().fromJson(decrypted, SubmitLoanResBean.class);
                if (bean == null)
                {
                    ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
                    return;
                }
                String retcode = bean.getRETCODE();
                CommonUtils.redirectToLogin(retcode, fragment.getActivity(), fragment.userNO);
                // "00000" is the server's success code
                if ("00000".equals(retcode))
                {
                    Logger.log(GetBankCardFragment.class, "------success-----\u8BF7\u6C42\u6210\u529F!");
                    fragment.to_next_step();
                }
                else
                {
                    ToastUtil.showToast(R.string.out_of_network, fragment.getActivity());
                }
            }
            catch (JsonSyntaxException e)
            {
                e.printStackTrace();
                Logger.log(GetBankCardFragment.class, "\u89E3\u6790response\u5F02\u5E38!");
                ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
            }
        }
    }

    static class BankInfoCallback
        extends StringCallback
    {

        final GetBankCardFragment fragment;
        final String userNO;

        BankInfoCallback(GetBankCardFragment fragment, String userNO)
        {
            super();
            this.fragment = fragment;
            this.userNO = userNO;
        }

        @Override
        public void onError(Call call, Exception exception)
        {
            if (fragment.getActivity() == null) {
                return;
            }
            exception.printStackTrace();
            Logger.log(GetBankCardFragment.class, "------onError-----\u8BF7\u6C42\u5931\u8D25!");
            ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
        }

        @Override
        public void onResponse(String response)
        {
            if (fragment.getActivity() == null) {
                return;
            }
            Logger.log(GetBankCardFragment.class, "------success-----\u8BF7\u6C42\u6210\u529F!");
            String decrypted = DesCipher.decrypt(response);
            Logger.log(GetBankCardFragment.class, "------onResponse-----" + decrypted);
            try
            {
                BankCardResBean bean = new Gson().fromJson(decrypted, BankCardResBean.class);
                if (bean == null)
                {
                    ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
                    return;
                }
                String retcode = bean.getRETCODE();
                CommonUtils.redirectToLogin(retcode, fragment.getActivity(), userNO);
                // "00000" is the server's success code
                if ("00000".equals(retcode))
                {
                    ToastUtil.showToast("\u8BF7\u6C42\u6210\u529F", fragment.getActivity());
                    fragment.saveData();
                    fragment.go_to_next_step();
                }
                else
                {
                    ToastUtil.showToast(R.string.out_of_network, fragment.getActivity());
                }
            }
            catch (JsonSyntaxException e)
            {
                e.printStackTrace();
                Logger.log(GetBankCardFragment.class, "\u89E3\u6790\u5F02\u5E38!");
                ToastUtil.showToast(fragment.getResources().getString(R.string.network_timeout), fragment.getActivity());
            }
        }
    }
}

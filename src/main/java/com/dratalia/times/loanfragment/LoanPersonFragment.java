package com.dratalia.times.loanfragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.LoanBasicInfo;
import com.dratalia.times.bean.request.LoanBasicInfoRequestBean;
import com.dratalia.times.bean.response.CommonCardResBean;
import com.dratalia.times.ui.AppConstants;
import com.dratalia.times.ui.popup.JobTypePopWindow;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.LoanEditText;
import com.dratalia.times.ui.view.LoanRegionPopup;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import okhttp3.Call;

/**
 * 第三步：借款人个人信息。雇佣类型写入 hire_type，第四步据此显示工薪或自雇表单。
 */
public class LoanPersonFragment extends Fragment implements View.OnClickListener {
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private View viewFooter;
    private TextView live_address_tv, education_tv, marital_status_tv, children_tv, house_tv,
            dwelling_condition_tv, register_house_tv, hire_type_tv;
    private LoanEditText live_address_detail_et;
    private EditText email_et;
    private String province, city, district;
    private LoanBasicInfo basicInfo;
    // 需要选择的各项
    private TextView[] selects;

    // 居住地址选择结果（LoanRegionPopup 发送 10089）
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10089) {
                Bundle bundle = msg.getData();
                province = bundle.getString("province");
                city = bundle.getString("city");
                district = bundle.getString("district");
                live_address_tv.setText(bundle.getString("address"));
            }
        }
    };

    // 校验参数
    private boolean checkParms() {
        for (TextView select : selects) {
            if (TextUtils.isEmpty(select.getText())) {
                ToastUtil.showToast("请完善个人信息!", getActivity());
                return false;
            }
        }
        live_address_detail_et.revalidate();
        if (live_address_detail_et.hasError()) {
            ToastUtil.showToast("请填写详细地址!", getActivity());
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email_et.getText().toString().trim()).matches()) {
            ToastUtil.showToast("请填写正确的电子邮箱!", getActivity());
            return false;
        }
        return true;
    }

    // 去下一步
    final void go_to_next_step() {
        PreferenceUtil.putData("can_click_step", 3);
        RadioGroup radioGroup = (RadioGroup) getActivity().findViewById(R.id.radioGroup);
        radioGroup.clearCheck();
        radioGroup.check(R.id.work_info_rb);
    }

    // 过去回显页面数据
    private void initSaveData() {
        String save_data = PreferenceUtil.getString2("serial_store", "");
        if (!TextUtils.isEmpty(save_data)) {
            LoanBasicInfo info = new Gson().fromJson(save_data, LoanBasicInfo.class);
            province = info.getHOMEPROVINCE();
            city = info.getHOMECITY();
            district = info.getHOMEBOROUGH();
            live_address_tv.setText(province + city + district);
            live_address_detail_et.setText(info.getHOMEADDRES());
            education_tv.setText(info.getEDUEXPERIENCE());
            marital_status_tv.setText(info.getMARRIAGE());
            children_tv.setText(info.getCHILDFIAG());
            house_tv.setText(info.getHAVEHOUSE());
            dwelling_condition_tv.setText(info.getHOUSETYPE());
            register_house_tv.setText(info.getLOCALHOUSEFLAG());
            hire_type_tv.setText(info.getEMPLOYEETYPE());
            email_et.setText(info.getEMAIL());
        }
    }

    // 下拉选项：选中项填入对应的文本框
    private void showPopWindow(final TextView target, int arrayId) {
        final String[] items = getResources().getStringArray(arrayId);
        JobTypePopWindow popWindow = new JobTypePopWindow(getActivity(), Arrays.asList(items));
        popWindow.setOnItemClickListener(new JobTypePopWindow.OnItemClickListener() {
            @Override
            public void onPopupWindowItemClick(int position) {
                target.setText(items[position]);
            }
        });
        popWindow.showAtLocation(target, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 点击下一步
    private void to_next_step() {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), getActivity());
            return;
        }
        if (!checkParms()) {
            return;
        }
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在加载中...");
        dialog.show();
        final String userno = PreferenceUtil.getString2("userno", "");
        LoanBasicInfoRequestBean requestBean = new LoanBasicInfoRequestBean();
        requestBean.setCHNNO("ANDROID");
        requestBean.setTRANSCODE("XA010");
        requestBean.setTRANSDATE(df.format(new Date()));
        basicInfo = new LoanBasicInfo();
        basicInfo.setTOKEN(PreferenceUtil.getString2("token", ""));
        basicInfo.setUSERNO(userno);
        basicInfo.setLOANAPPLICATIONNO(PreferenceUtil.getString2("serial_number", ""));
        basicInfo.setHOMEPROVINCE(province);
        basicInfo.setHOMECITY(city);
        basicInfo.setHOMEBOROUGH(district);
        basicInfo.setHOMEADDRES(live_address_detail_et.getText().toString().trim());
        basicInfo.setEDUEXPERIENCE(education_tv.getText().toString());
        basicInfo.setMARRIAGE(marital_status_tv.getText().toString());
        basicInfo.setCHILDFIAG(children_tv.getText().toString());
        basicInfo.setHAVEHOUSE(house_tv.getText().toString());
        basicInfo.setHOUSETYPE(dwelling_condition_tv.getText().toString());
        basicInfo.setLOCALHOUSEFLAG(register_house_tv.getText().toString());
        basicInfo.setEMPLOYEETYPE(hire_type_tv.getText().toString());
        basicInfo.setEMAIL(email_et.getText().toString().trim());
        basicInfo.setCONTACTNO(userno);
        requestBean.setARRAYDATA(basicInfo);
        String json = new Gson().toJson(requestBean);
        Logger.log(LoanPersonFragment.class, "---------------gson请求参数------------");
        OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP/approval/basicInfo.do")
                .addParams("message", DesCipher.encrypt(json)).build()
                .connTimeOut(5000).readTimeOut(20000).writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                    }

                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        String de_json = DesCipher.decrypt(response);
                        Logger.log(LoanPersonFragment.class, "------onResponse-----" + de_json);
                        try {
                            CommonCardResBean bean = new Gson().fromJson(de_json, CommonCardResBean.class);
                            if (bean == null) {
                                ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                return;
                            }
                            String errorCode = bean.getRETCODE();
                            CommonUtils.redirectToLogin(errorCode, getActivity(), userno);
                            if ("00000".equals(errorCode)) {
                                PreferenceUtil.putData("hire_type", basicInfo.getEMPLOYEETYPE());
                                PreferenceUtil.putData("serial_store", new Gson().toJson(basicInfo));
                                go_to_next_step();
                            } else {
                                ToastUtil.showToast(R.string.out_of_network, getActivity());
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_address_tv: // 居住地址
                new LoanRegionPopup(getActivity(), this).showAtLocation(viewFooter,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.education_tv:
                showPopWindow(education_tv, R.array.all_education);
                break;
            case R.id.marital_status_tv:
                showPopWindow(marital_status_tv, R.array.marital_status);
                break;
            case R.id.children_tv:
                showPopWindow(children_tv, R.array.has_or_none);
                break;
            case R.id.house_tv:
                showPopWindow(house_tv, R.array.has_or_none);
                break;
            case R.id.dwelling_condition_tv:
                showPopWindow(dwelling_condition_tv, R.array.dwell_condition_list);
                break;
            case R.id.register_house_tv:
                showPopWindow(register_house_tv, R.array.yes_or_no);
                break;
            case R.id.hire_type_tv:
                showPopWindow(hire_type_tv, R.array.hire_type);
                break;
            case R.id.next_step:
                to_next_step();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewFooter = inflater.inflate(R.layout.get_loan_person_fragment, container, false);
        live_address_tv = (TextView) viewFooter.findViewById(R.id.live_address_tv);
        live_address_detail_et = (LoanEditText) viewFooter.findViewById(R.id.live_address_detail_et);
        education_tv = (TextView) viewFooter.findViewById(R.id.education_tv);
        marital_status_tv = (TextView) viewFooter.findViewById(R.id.marital_status_tv);
        children_tv = (TextView) viewFooter.findViewById(R.id.children_tv);
        house_tv = (TextView) viewFooter.findViewById(R.id.house_tv);
        dwelling_condition_tv = (TextView) viewFooter.findViewById(R.id.dwelling_condition_tv);
        register_house_tv = (TextView) viewFooter.findViewById(R.id.register_house_tv);
        hire_type_tv = (TextView) viewFooter.findViewById(R.id.hire_type_tv);
        email_et = (EditText) viewFooter.findViewById(R.id.email_et);
        selects = new TextView[] {live_address_tv, education_tv, marital_status_tv, children_tv, house_tv,
                dwelling_condition_tv, register_house_tv, hire_type_tv};
        for (TextView select : selects) {
            select.setOnClickListener(this);
        }
        viewFooter.findViewById(R.id.next_step).setOnClickListener(this);
        initSaveData();
        return viewFooter;
    }
}

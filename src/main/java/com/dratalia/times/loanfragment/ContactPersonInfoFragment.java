package com.dratalia.times.loanfragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.bean.info.ContactInfo;
import com.dratalia.times.bean.request.ContactPersonRequestBean;
import com.dratalia.times.bean.response.CommonCardResBean;
import com.dratalia.times.ui.AppConstants;
import com.dratalia.times.ui.activity.ContactsActivity;
import com.dratalia.times.ui.popup.JobTypePopWindow;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import okhttp3.Call;

/**
 * 第五步：联系人信息。每位联系人选择关系，并从通讯录（ContactsActivity）选取姓名和电话。
 */
public class ContactPersonInfoFragment extends Fragment implements View.OnClickListener {
    private static final int CONTACT_COUNT = 5;
    private static final int REQUEST_CONTACT = 1;
    private static final int RESULT_CONTACT = 272;
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private TextView[] relationViews = new TextView[CONTACT_COUNT];
    private TextView[] nameViews = new TextView[CONTACT_COUNT];
    private ContactInfo[] contacts = new ContactInfo[CONTACT_COUNT];
    // 正在选取的联系人序号
    private int pickingIndex;

    // 去下一步
    final void go_to_next_step() {
        PreferenceUtil.putData("can_click_step", 5);
        RadioGroup radioGroup = (RadioGroup) getActivity().findViewById(R.id.radioGroup);
        radioGroup.clearCheck();
        radioGroup.check(R.id.loan_info_rb);
    }

    private void setContact(int index, ContactInfo contact) {
        contacts[index] = contact;
        relationViews[index].setText(contact.getRELATION());
        nameViews[index].setText(contact.getFULLNAME() + "  " + contact.getCONTACTNO());
    }

    // 过去回显页面数据
    private void initSaveData() {
        String save_data = PreferenceUtil.getString2("contact_message", "");
        if (contacts[0] == null && !TextUtils.isEmpty(save_data)) {
            contacts = new Gson().fromJson(save_data, ContactInfo[].class);
        }
        for (int i = 0; i < CONTACT_COUNT; i++) {
            if (contacts[i] != null) {
                setContact(i, contacts[i]);
            }
        }
    }

    //   初始化  popupWindow  与联系人的关系
    private void showRelationPopWindow(final int index) {
        final String[] items = getResources().getStringArray(R.array.relation_type);
        JobTypePopWindow relationPopWindow = new JobTypePopWindow(getActivity(), Arrays.asList(items));
        relationPopWindow.setOnItemClickListener(new JobTypePopWindow.OnItemClickListener() {
            @Override
            public void onPopupWindowItemClick(int position) {
                relationViews[index].setText(items[position]);
            }
        });
        relationPopWindow.showAtLocation(relationViews[index], Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 点击下一步
    private void to_next_step() {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), getActivity());
            return;
        }
        String serial_number = PreferenceUtil.getString2("serial_number", "");
        for (int i = 0; i < CONTACT_COUNT; i++) {
            if (contacts[i] == null || TextUtils.isEmpty(relationViews[i].getText())) {
                ToastUtil.showToast("请完善联系人信息!", getActivity());
                return;
            }
            contacts[i].setRELATION(relationViews[i].getText().toString());
            contacts[i].setLOANAPPLICATIONNO(serial_number);
        }
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在加载中...");
        dialog.show();
        final String userno = PreferenceUtil.getString2("userno", "");
        ContactPersonRequestBean requestBean = new ContactPersonRequestBean();
        requestBean.setCHNNO("ANDROID");
        requestBean.setTRANSCODE("XA011");
        requestBean.setTRANSDATE(df.format(new Date()));
        requestBean.setTOKEN(PreferenceUtil.getString2("token", ""));
        requestBean.setUSERNO(userno);
        requestBean.setARRAYDATA(Arrays.asList(contacts));
        String json = new Gson().toJson(requestBean);
        Logger.log(ContactPersonInfoFragment.class, "---------------gson请求参数------------");
        OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP/approval/Contactinfo.do")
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
                        Logger.log(ContactPersonInfoFragment.class, "------onResponse-----" + de_json);
                        try {
                            CommonCardResBean bean = new Gson().fromJson(de_json, CommonCardResBean.class);
                            if (bean == null) {
                                ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                return;
                            }
                            String errorCode = bean.getRETCODE();
                            CommonUtils.redirectToLogin(errorCode, getActivity(), userno);
                            if ("00000".equals(errorCode)) {
                                PreferenceUtil.putData("contact_message", new Gson().toJson(contacts));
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_CONTACT) {
            ContactInfo contact = new ContactInfo(data.getStringExtra("name"), data.getStringExtra("phone"));
            contact.setRELATION(relationViews[pickingIndex].getText().toString());
            setContact(pickingIndex, contact);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relation_tv:
                showRelationPopWindow((Integer) v.getTag());
                break;
            case R.id.contact_name_tv: // 从通讯录选择
                pickingIndex = (Integer) v.getTag();
                Intent intent = new Intent(getActivity(), ContactsActivity.class);
                intent.putExtra("loanapplicationno", PreferenceUtil.getString2("serial_number", ""));
                startActivityForResult(intent, REQUEST_CONTACT);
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
        View viewFooter = inflater.inflate(R.layout.get_contact_person_fragment, container, false);
        LinearLayout contact_list_ll = (LinearLayout) viewFooter.findViewById(R.id.contact_list_ll);
        for (int i = 0; i < CONTACT_COUNT; i++) {
            View item = inflater.inflate(R.layout.contact_person_item, contact_list_ll, false);
            relationViews[i] = (TextView) item.findViewById(R.id.relation_tv);
            nameViews[i] = (TextView) item.findViewById(R.id.contact_name_tv);
            relationViews[i].setTag(i);
            nameViews[i].setTag(i);
            relationViews[i].setOnClickListener(this);
            nameViews[i].setOnClickListener(this);
            contact_list_ll.addView(item);
        }
        viewFooter.findViewById(R.id.next_step).setOnClickListener(this);
        initSaveData();
        return viewFooter;
    }
}

package com.dratalia.times.fragment;

import com.dratalia.times.ui.AppConstants;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import okhttp3.Call;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.adapter.MessageCenterAdapter;
import com.dratalia.times.bean.info.JpushContentInfo;
import com.dratalia.times.bean.info.LoanStatusInfo;
import com.dratalia.times.bean.request.LoanStatusRequestBean;
import com.dratalia.times.bean.response.JpushBean;
import com.dratalia.times.ui.activity.ManageRecommendActivity;
import com.dratalia.times.ui.activity.MessageDetailsActivity;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.drop.WaterDrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MesCenterFragment extends Fragment {

    MessageCenterAdapter messageCenterAdapter;
    Dialog mProgressDialog;
    List<JpushContentInfo> jpushContentInfoList = new ArrayList<JpushContentInfo>();
    String unReadMes, userNo;
    private ListView messageCenterLv;
    private RelativeLayout noMessageCenterRl;
    private WaterDrop mainui_message_count;
    private String token;

    private static final int manageCode = 4;
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * @description 初始化状态
     * @method {@link #initState()}
     */
    private void initState() {
        token = PreferenceUtil.getString2("token", "");
        userNo = PreferenceUtil.getString2("userno", "");
    }

    /**
     * @method {@link #initView(View view)}
     * @description 初始化view对象
     */
    private void initView(View view) {
        mainui_message_count = (WaterDrop) getActivity().findViewById(R.id.mainui_message_count);
        messageCenterLv = (ListView) view.findViewById(R.id.message_center_lv);
        noMessageCenterRl = (RelativeLayout) view.findViewById(R.id.no_message_center_rl);
        if (mainui_message_count != null) {
            messageCenterAdapter = new MessageCenterAdapter(getActivity(), jpushContentInfoList, R.layout.item_message_center_lv,mainui_message_count);
        } else {
            mainui_message_count = (WaterDrop) getActivity().findViewById(R.id.mainui_message_count);
            messageCenterAdapter = new MessageCenterAdapter(getActivity(), jpushContentInfoList, R.layout.item_message_center_lv,mainui_message_count);
        }
        messageCenterLv.setAdapter(messageCenterAdapter);
        messageCenterLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("jpush", (Serializable) jpushContentInfoList.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent,manageCode);
            }
        });
        showLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode == manageCode){
            initData();
        }
    }

    /**
     * @method {@link #setMessageCount(int messageCount)}
     * @description 小圆点数字显示
     */
    final void setMessageCount(int messageCount) {
        if (mainui_message_count != null) {
            Logger.log(MesCenterFragment.class, "mainui_message_count不为null条数为: " + messageCount);
            if (messageCount > 0 && messageCount < 100) {
                mainui_message_count.setText(String.valueOf(messageCount));
                mainui_message_count.setVisibility(View.VISIBLE);
                mainui_message_count.requestLayout();
            } else if (messageCount >= 100) {
                mainui_message_count.setText("⋯");
                mainui_message_count.setVisibility(View.VISIBLE);
                mainui_message_count.requestLayout();
            } else {
                mainui_message_count.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * @method {@link #initData()}
     * @description 初始化数据
     */
    private void initData() {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), getActivity());
        } else {
            mProgressDialog = new Dialog(getActivity(), R.style.MyDialogTheme);
            mProgressDialog.setContentView(R.layout.message_dialog);
            WindowManager.LayoutParams lp = mProgressDialog.getWindow().getAttributes();
            lp.x = 0;// 新位置X坐标
            lp.y = -1; // 新位置Y坐标
            mProgressDialog.onWindowAttributesChanged(lp);
            LoanStatusRequestBean loanTypeRequestBean = new LoanStatusRequestBean();
            loanTypeRequestBean.setCHNNO("ANDROID");
            loanTypeRequestBean.setTRANSCODE("XA037");
            loanTypeRequestBean.setTRANSDATE(df.format(new Date()) + "");
            LoanStatusInfo loanStatusInfo = new LoanStatusInfo();
            loanStatusInfo.setTOKEN(token);
            loanStatusInfo.setUSERNO(userNo);
            loanTypeRequestBean.setARRAYDATA(loanStatusInfo);
            Gson gson = new Gson();
            String json = gson.toJson(loanTypeRequestBean);
            Logger.log(ManageRecommendActivity.class, "--------------gson请求参数------------");
            json = DesCipher.encrypt(json);
            Logger.log(ManageRecommendActivity.class, "--------++-------gson请求参数------------" + json);
            OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP//jgPushInfo/jgPushInfoQuery.do")
                    .addParams("message", json)
                    .build().connTimeOut(5 * 1000).readTimeOut(20 * 1000).writeTimeOut(20 * 1000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            e.printStackTrace();
                            mProgressDialog.dismiss();
                            if (getActivity() == null) {
                                return;
                            }
                            Logger.log(MesCenterFragment.class, "------onError-----请求失败!");
                            ToastUtil.showToast(getResources().getString(R.string.network_timeout),getActivity());
                            showLayout();
                        }

                        @Override
                        public void onResponse(String response) {
                            mProgressDialog.dismiss();
                            if (getActivity() == null) {
                                return;
                            }
                            Logger.log(MesCenterFragment.class, "------response-----正在接受response!");
                            String ddd = DesCipher.decrypt(response.toString());
                            Logger.log(MesCenterFragment.class, "------onResponse----" + ddd);
                            try {
                                JpushBean jpushBean = new Gson().fromJson(ddd, JpushBean.class);
                                if (jpushBean == null) {
                                    ToastUtil.showToast(getResources().getString(R.string.network_timeout),getActivity());
                                    showLayout();
                                    return;
                                }
                                String result = jpushBean.getRETCODE();
                                CommonUtils.redirectToLogin(result, getActivity(), userNo);
                                if (jpushBean != null &&  "00000".equals(result)) {//请求成功，解析
                                    Logger.log(MesCenterFragment.class, "------response-----请求成功!");
                                    if (jpushContentInfoList.size() != 0) {
                                        jpushContentInfoList.clear();
                                    }
                                    jpushContentInfoList.addAll(jpushBean.getARRAYDATA().getJpJgPushInfoEntities());
                                    unReadMes = String.valueOf(jpushBean.getARRAYDATA().getUNREADCOUNTS());
                                    PreferenceUtil.putData("unreadmessage", unReadMes);
                                    Logger.log(MesCenterFragment.class, "--未读消息: " + unReadMes);
                                    Logger.log(ManageRecommendActivity.class, "------UNREADMESSAGE-----未读消息" + jpushBean.getARRAYDATA().getUNREADCOUNTS());
                                    Logger.log(ManageRecommendActivity.class, "------showLayout---");
                                    if (!TextUtils.isEmpty(unReadMes)) {
                                        int content = Integer.parseInt(unReadMes);
                                        setMessageCount(content);
                                    } else {
                                        setMessageCount(0);
                                    }
                                    showLayout();
                                    messageCenterAdapter.notifyDataSetChanged();
                                    Logger.log(ManageRecommendActivity.class, "------show---");

                                } else {
                                    ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                }
                            } catch (com.google.gson.JsonSyntaxException e) {
                                e.printStackTrace();
                                Logger.log(ManageRecommendActivity.class, "解析异常!");
                                ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                showLayout();
                            }
                        }
                    });
        }
    }

    final void showLayout(){
        if (jpushContentInfoList.size() == 0) {
            messageCenterLv.setVisibility(View.GONE);
            noMessageCenterRl.setVisibility(View.VISIBLE);
        } else {
            messageCenterLv.setVisibility(View.VISIBLE);
            noMessageCenterRl.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mes_center, container, false);
        initState();//初始化状态
        initView(view);//初始化view
        initData();//初始化数据
        showLayout();
        Logger.log(MesCenterFragment.class,"执行onCreateView---------");
        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.log(MesCenterFragment.class,"LoanFragment ---setUserVisibleHint---isVisibleToUser - TURE");
            // 首次显示时还未添加到界面，数据由 onCreateView 加载
            if (isAdded()) initData();//初始化数据
        } else {
            Logger.log(MesCenterFragment.class,"setUserVisibleHint---isVisibleToUser - FALSE");
            PreferenceUtil.putData("message_is", false);//消息中心的切换变为false
            Logger.log(MesCenterFragment.class,"11");
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        Logger.log(MesCenterFragment.class,"执行onStop-- JPUSH");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(MesCenterFragment.class,"执行onPause-- JPUSH");
    }
}

/*
 * Shows the user's profit detail rows in a list, with a placeholder layout for when there are
 * none. onCreate looks up the views, loads the login values and then calls initData. initData
 * posts a transaction XA045 request asking for page 1 with up to 100 rows. The request is
 * encrypted with DesCipher like the other screens' requests. ProfitDetailCallback receives this
 * activity, the progress dialog and the user number. addToAdapter takes the rows it is given and
 * puts them in the list.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.adapter.ProfitDetailAdapter;
import com.dratalia.times.bean.info.ProfitDetailInfo;
import com.dratalia.times.bean.info.ProfitDetailResInfo;
import com.dratalia.times.bean.info.ProfitListDetailResInfo;
import com.dratalia.times.bean.request.ProfitDetailRequestBean;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfitDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView my_profit_detail_lv;
	private RelativeLayout have_no_profit_info_rl;
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	public List<ProfitDetailResInfo> profitDetailResInfos = new ArrayList<ProfitDetailResInfo>();

	// 对应显示收益详情的适配器
	ProfitDetailAdapter profitDetailAdapter;
	private String token;
	private String userNo;
	private String cerdId;
	private String handleName;

	// 网络返回数据包括明细列表
	private void initData() {
		// Offline, only a toast appears; no dialog is shown and the placeholder stays as the
		// layout sets it.
		if (!CommonUtils.isNetworkAvailable(ProfitDetailActivity.this)) {
			ToastUtil.showToast(
					getResources().getString(R.string.no_network),
					ProfitDetailActivity.this);
		} else {

			final ProgressDialog progressDialog = new ProgressDialog(
					ProfitDetailActivity.this);
			progressDialog.setMessage("正在加载中...");
			progressDialog.show();
			// These locals shadow the token and userNo fields but read the same preference keys.
			String token = PreferenceUtil.getString2("token", "");
			final String userno = PreferenceUtil.getString2("userno", "");

			ProfitDetailRequestBean profitDetailRequestBean = new ProfitDetailRequestBean();
			profitDetailRequestBean.setTRANSDATE(df.format(new Date()) + "");
			profitDetailRequestBean.setCHNNO("ANDROID");
			profitDetailRequestBean.setTRANSCODE("XA045");
			ProfitDetailInfo detailInfo = new ProfitDetailInfo();
			detailInfo.setTOKEN(token);
			detailInfo.setUSERNO(userno);
			// handleName is the field loaded by initRequestData, so onCreate must call that first.
			detailInfo.setHANDNAME(handleName);
			// Requests a single page: page 1 with up to 100 rows; no further page is requested
			// here.
			detailInfo.setCURRPAGEROW("100");
			detailInfo.setCURRPAGE("1");
			profitDetailRequestBean.setARRAYDATA(detailInfo);

			Gson gson = new Gson();
			String request = gson.toJson(profitDetailRequestBean);
			Logger.log(ProfitDetailActivity.class, "---------------gson请求参数------------");
			String message = DesCipher.encrypt(request);
			Logger.log(ProfitDetailActivity.class,
					"---- request请求参数 -----" + message);
			OkHttpUtils
					.post()
					.url(AppConstants.serverUrl + "example-web-APP/cusCommission/queryCusDetails.do")
					.addParams("message", message)
					.build()
					.connTimeOut(5000)
					.readTimeOut(20 * 1000)
					.writeTimeOut(20 * 1000)
					.execute(
							new ProfitDetailCallback(ProfitDetailActivity.this,
									progressDialog, userno));

		}
	}

	// 对收益详情列表进行适配
	void addToAdapter(List<ProfitListDetailResInfo> profitListDetailResInfos2) {
		// A new adapter replaces the old one on each call, and the list is shown even when the
		// given list is empty.
		profitDetailAdapter = new ProfitDetailAdapter(
				ProfitDetailActivity.this, profitListDetailResInfos2);
		my_profit_detail_lv.setAdapter(profitDetailAdapter);
		showLayoutType(true);
	}

	/**
	 * Missing preferences give empty strings.
	 */
	private void initRequestData() {
		token = PreferenceUtil.getString2("token", "");
		userNo = PreferenceUtil.getString2("userno", "");
		cerdId = PreferenceUtil.getString2("cardid", "");
		handleName = PreferenceUtil.getString2("handle_name", "");
	}

	private void initListener() {
	}

	/**
	 * Matches no view ids, so any click that reaches it does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}

	}

	private void initView() {


		setTopTitle(getResources().getString(R.string.profit_detail));
		my_profit_detail_lv = (ListView) findViewById(R.id.my_profit_detail_lv);
		have_no_profit_info_rl = (RelativeLayout) findViewById(R.id.have_no_profit_info_rl);
	}

	/**
	 * true shows the list and hides the placeholder, false the reverse; a null Boolean would throw
	 * on unboxing.
	 */
	private void showLayoutType(Boolean flag) {
		if (flag) {
			// 有数据的时候
			have_no_profit_info_rl.setVisibility(View.GONE);
			my_profit_detail_lv.setVisibility(View.VISIBLE);
		} else {
			// 无数据的时候
			have_no_profit_info_rl.setVisibility(View.VISIBLE);
			my_profit_detail_lv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profit_detail_activity);
		initView();
		initListener();
		initRequestData();
		// Last, since it needs handleName from initRequestData and the views from initView.
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}

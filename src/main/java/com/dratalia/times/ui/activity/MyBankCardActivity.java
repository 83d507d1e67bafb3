/*
 * Lists the user's bank cards and switches between the list and an empty-state layout depending on
 * whether any card is present. initData posts an encrypted XA031 query to the bank card endpoint
 * and hands the progress dialog and user number to BankCardCallback. It then binds whatever
 * bankCardListResBeen holds at that moment. The top-right add icon opens AddBankCardActivity. The
 * list is queried again only when that screen returns the result code ADD_BANK_RESULT.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.adapter.BankCardListAdapter;
import com.dratalia.times.bean.info.BankCardResInfo;
import com.dratalia.times.bean.info.PersonBaseInfo;
import com.dratalia.times.bean.request.BankListRequestBean;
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

public class MyBankCardActivity extends BaseActivity implements View.OnClickListener{//我的银行卡页面
	 /**
	  * Used as the request code for AddBankCardActivity and also compared with the result code, so
	  * the add screen must finish with 4104 for the list to reload.
	  */
	 public final static int ADD_BANK_RESULT = 4104;
	private ListView my_bank_card_lv;
	private RelativeLayout have_no_bank_card_rl;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Public list that initData binds right after sending the query.
	 */
	public List<BankCardResInfo> bankCardListResBeen = new ArrayList<>();
	BankCardListAdapter bankCardListAdapter;
	
	
	/**
	 * Builds a new adapter on every call instead of refreshing the old one. It shows the list when
	 * bankList has at least one card and the empty-state layout when it has none.
	 */
	final void addToAdapter(List<BankCardResInfo> bankList) {
		bankCardListAdapter = new BankCardListAdapter(this,bankList);
		my_bank_card_lv.setAdapter(bankCardListAdapter);
		if(bankList.size()>0){
			showLayoutType(true);
		}else{
			showLayoutType(false);
		}
	}
	
	private void initData() {
		// Without a network only a toast appears; addToAdapter is not reached, so both views keep
		// their current visibility.
		if (!CommonUtils.isNetworkAvailable(MyBankCardActivity.this)) {
			ToastUtil.showToast(getResources().getString(R.string.no_network),
					MyBankCardActivity.this);
		} else {
			//调用http请求.
			
			ProgressDialog pd = new ProgressDialog(this);
			pd.setMessage("正在加载中...");
			pd.show();
			
			
			// Token and user number are read from preferences on each call, so a reload after
			// adding a card uses the current values.
			String token =  PreferenceUtil.getString2("token","");
			String userNo = PreferenceUtil.getString2("userno","");

			BankListRequestBean bankListRequestBean = new BankListRequestBean();
			// Envelope: send time, channel and transaction code XA031, with token and user number
			// in ARRAYDATA.
			bankListRequestBean.setTRANSDATE("" + dateFormat.format(new Date()));
			bankListRequestBean.setCHNNO("ANDROID");
			bankListRequestBean.setTRANSCODE("XA031");
			PersonBaseInfo userIngotInfo = new PersonBaseInfo();
			userIngotInfo.setTOKEN(token);
			userIngotInfo.setUSERNO(userNo);
			bankListRequestBean.setARRAYDATA(userIngotInfo);

			Gson gson = new Gson();
			String message = gson.toJson(bankListRequestBean);
			Logger.log(MyBankCardActivity.class, "---------------gson请求参数------------");

			// The JSON envelope is encrypted by DesCipher.encrypt and posted as the form parameter
			// message, with a 5 s connect and 20 s read/write timeout.
			String desString = DesCipher.encrypt(message);
			Logger.log(MyBankCardActivity.class, "---- request请求参数 -----"+ desString);

			OkHttpUtils//
					.post()//
					.url(AppConstants.serverUrl + "web-app/appBink/queryBink.do")//
					.addParams("message", desString)//
					.build()//
					.connTimeOut(5000)//
					.readTimeOut(20000)//
					.writeTimeOut(20000)//
					.execute(new BankCardCallback(MyBankCardActivity.this,pd,userNo)); //我的银行卡的访问服务器后的处理

			// Runs as soon as execute returns, binding the list's contents at that moment. While
			// nothing has been added to it, the list is empty and the empty-state layout shows.
			addToAdapter(bankCardListResBeen);
		}
	}
	
	

	private void initView() {
		setTopTitle("我的银行卡");
		my_bank_card_lv = (ListView) findViewById(R.id.my_bank_card_lv);
		have_no_bank_card_rl = (RelativeLayout) findViewById(R.id.have_no_bank_card_rl);
		
	}
	
	/**设置右上角的图标*/
	private void setRightView() {
		ImageView view=new ImageView(this);
		view.setBackgroundResource(R.drawable.add_bank_selector);
		setRightView(view);
	}
	
	/**根据银行卡列表的数量，修改界面的显示*/
	private void showLayoutType(Boolean flag) {
		if(flag){
			have_no_bank_card_rl.setVisibility(View.GONE);
			my_bank_card_lv.setVisibility(View.VISIBLE);
		}else{
			have_no_bank_card_rl.setVisibility(View.VISIBLE);
			my_bank_card_lv.setVisibility(View.GONE);
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			
		default:
			break;
		}
	}
	
	
	@Override
	protected void top_right_onClick() {
		super.top_right_onClick();
		toAddBank();
	}
	
	private void toAddBank() {
		Intent intent = new Intent();
		intent.setClass(this, AddBankCardActivity.class);
		startActivityForResult(intent, ADD_BANK_RESULT);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.log(MyBankCardActivity.class, "进入到onActivityResult方法!");
		// Only the result code is checked, not requestCode, so any child screen finishing with
		// 4104 triggers a reload.
		if (resultCode == ADD_BANK_RESULT) {
			Logger.log(MyBankCardActivity.class, "重新加载银行卡列表!");
			initData();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_bank_card_activity);
		
		// setRightView and initView must run before initData, since initData calls addToAdapter,
		// which uses the list and empty-state views.
		setRightView();
		
		initView();
		
		initData();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

}

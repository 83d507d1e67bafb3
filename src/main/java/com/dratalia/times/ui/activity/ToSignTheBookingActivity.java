/*
 * Branch-information screen: on creation it binds the views and, if a network is available, reads
 * the user's credentials from preferences and posts an encrypted branch query, handing this
 * activity and a progress dialog to BankBranchCallback. Taps on the phone row place a call to the
 * fixed service number, the address row only shows a notice, the rules link opens the disclaimer
 * screen, and the bottom button opens ConfirmBookingActivity.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.BranchInfo;
import com.dratalia.times.bean.request.SignBookingRequestBean;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.setting.SettingsDisclaimer;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToSignTheBookingActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Used by call() as the tel: number; the click handler checks that it is non-empty before
	 * dialing.
	 */
	private String telphone = "4000000000";
	
	//预约签约规则展开文本信息
	private TextView  sign_rules_tv;
	private   String token;
	
	String userNo;
	
	private   String  cerdId; 
	
	private    String  customerName;
	
	//分行名称的textview
	TextView bank_branch_tv;
	
	/**
	 * These text views and order_business have package access, so classes in this package can
	 * reach them directly.
	 */
	TextView bank_address_detail_tv;
	
	Button order_business;//下方预约签约的button
	
	//设置时间格式
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 

		super.onCreate(savedInstanceState);
		setContentView(R.layout.to_sign_the_booking_activity);
		initView();
		initData();			
	}
	
	
	/** 初始化界面的数据信息*/
	private void initData() {
	    
		//判断网络状态
		if (!CommonUtils.isNetworkAvailable(ToSignTheBookingActivity.this)) {
			// Offline, the credentials are not loaded and no request is sent, so the credential
			// fields stay null.
			ToastUtil.showToast(getResources().getString(R.string.no_network), ToSignTheBookingActivity.this);
		}else{
			//开始请求
			final ProgressDialog mpDialog = new ProgressDialog(ToSignTheBookingActivity.this);
			mpDialog.setMessage("正在加载中...");
			mpDialog.show(); 
			
			// Credentials are read only here, after the dialog appears and only on the network
			// path; nothing else in this screen refreshes them.
			initState();
			
			SignBookingRequestBean bookingBean = new SignBookingRequestBean();//请求信息类
			bookingBean.setCHNNO("ANDROID");// 渠道号
			bookingBean.setTRANSDATE(df.format(new Date())+"");// 交易时间
			bookingBean.setTRANSCODE("XA025");// 指定请求的地址编号
			
		    BranchInfo  branchInfo  = new   BranchInfo();
		    
			branchInfo.setCERTID(cerdId);
			
			branchInfo.setCUSTOMERNAME(customerName);
			
			branchInfo.setTOKEN(token);
			
			branchInfo.setUSERNO(userNo);
			
			//保存请求信息类
			bookingBean.setARRAYDATA(branchInfo);
		
			// The request, with BranchInfo nested as ARRAYDATA, is serialised to JSON, encrypted,
			// and sent as the single form field message, the same scheme the withdrawal screen
			// uses.
			String gsonSignBooking = new Gson().toJson(bookingBean);
			
			String message = DesCipher.encrypt(gsonSignBooking);
			Logger.log(ToSignTheBookingActivity.class, "---- request请求参数 -----"+message);
		
			// Timeouts are 5 seconds to connect and 20 seconds to read or write.
			OkHttpUtils
			.post()
			.url(AppConstants.serverUrl + "example-web-APP/openInterview/queryScreentoneInfo.do")
			.addParams("message", message)
			.build()
			.connTimeOut(5000)
			.readTimeOut(20000)
			.writeTimeOut(20000)
			.execute(new BankBranchCallback(this, mpDialog));
		}
	}

	
	//初始化状态信息
	private void initState() {
		 
		token = PreferenceUtil.getString2("token", "");
		
		userNo = PreferenceUtil.getString2("userno", "");
		
		cerdId = PreferenceUtil.getString2("cardid", "");
		
		customerName = PreferenceUtil.getString2("username", "");		
	}

	


	/**初始化界面的控件   */
	private void initView() {
		setTopTitle("网点信息");
		
		call_phone_ll = (LinearLayout) findViewById(R.id.call_phone_ll);
		
		location_address = (RelativeLayout) findViewById(R.id.location_address);

		order_business = (Button) findViewById(R.id.order_business);
		
		bank_branch_tv = (TextView) findViewById(R.id.bank_branch_tv);
		
		bank_address_detail_tv = (TextView) findViewById(R.id.bank_address_detail_tv);
		
		sign_rules_tv = (TextView) findViewById(R.id.sign_rules_tv);
		// setFlags replaces every paint flag, which also clears anti-aliasing, so the next line
		// turns it back on.
		sign_rules_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
		sign_rules_tv.getPaint().setAntiAlias(true);
		
		//设置点击监听
		call_phone_ll.setOnClickListener(this);
		location_address.setOnClickListener(this);
		order_business.setOnClickListener(this);
		sign_rules_tv.setOnClickListener(this);
		
		
	}

	private LinearLayout call_phone_ll;//拨打电话的图标
	
	private RelativeLayout location_address;//导航到分行的相对布局

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.call_phone_ll://副业务咨询电话的监听
			
			if (!TextUtils.isEmpty(telphone)) {
				call();//拨打电话方法的调用
			}
			
			break;
			
		case R.id.location_address://导航到分行地址的监听
			// No navigation is performed; the tap only shows a notice.
			ToastUtil.showToast("导航定位功能正在开发中...", ToSignTheBookingActivity.this);
			
			break;
		
       case R.id.sign_rules_tv://预约签约的规则的打开
			
			to_open_sign_rules();
			
			break;
			
       case R.id.order_business://下方预约签约的button
		
           order_business();
		
          break;

		default:
			break;
		}
	}
	
	
	/** 下方预约签约的button方法 */
	private void order_business() {
		Intent  intent = new Intent(); 
		// Opens the confirmation screen with no extras, so it receives none of the branch data
		// loaded here.
		intent.setClass(ToSignTheBookingActivity.this, ConfirmBookingActivity.class);
		this.startActivity(intent);		
	}
	
	
	/**打开预约签约规则方法*/
	private void to_open_sign_rules() {
		Intent intent = new Intent();
		intent.setClass(ToSignTheBookingActivity.this, SettingsDisclaimer.class);
		// Selects the booking rules document; the withdrawal screen uses classid 6 for its rules.
		intent.putExtra("classid", 3);//文件的名称id
		this.startActivity(intent);
	}

	/* 拨打电话方法  */
	private void call() {
		// 拨打客服电话
		Intent intent = new Intent();
		// ACTION_CALL dials straight away instead of opening the dialer, which on Android needs
		// the CALL_PHONE permission; without it startActivity throws a SecurityException.
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + telphone));
		startActivity(intent);
	}
	
}
